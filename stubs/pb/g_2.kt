// Stand-in for the analytics/ads SDK's file download task (obfuscated name g_2) and its callback.
package pb

import java.io.File

class g_2 {
    /** Receives the downloaded file. */
    fun interface a_2 {
        fun b(file: File)
    }
}
