// Stand-in for a Flutter plugin's shared state (obfuscated package): its random source.
package yj

import java.util.Random

class Plugin {
    companion object {
        @JvmField
        val random = Random()
    }
}
