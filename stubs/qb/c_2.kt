// Stand-in for the analytics/ads SDK's on-device model manager (obfuscated name c_2) and its task
// (b_2): the model (g) and rule file (f) a use case runs with, and the work (h) run once both are set.
package qb

import java.io.File

class c_2 {
    open class b_2 {
        @JvmField
        var g: mlmodel.Model? = null

        @JvmField
        var f: File? = null

        @JvmField
        var h: Runnable? = null
    }
}

/** The SDK's model under its obfuscated name. */
typealias b_2 = mlmodel.Model
