// Stand-in for the analytics/ads SDK's model manager: a use case's task and the rule-file download.
package mlmodel

import java.io.File
import java.net.URL

class ModelStore {
    class Task(@JvmField val useCase: String, @JvmField val versionId: Int, @JvmField val ruleUri: String) : qb.c_2.b_2() {
        /** Fetches the file at the uri into the cache directory under the name, then hands it on. */
        object Downloader {
            private val directory = File(System.getProperty("java.io.tmpdir"), "ml_models")

            @JvmStatic
            fun fetch(uri: String, name: String, callback: pb.g_2.a_2) {
                directory.mkdirs()
                val file = File(directory, name)
                URL(uri).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                callback.b(file)
            }
        }
    }
}
