// Stand-in for the analytics/ads SDK's model manager: a use case's task and the rule-file download.
// A task holds the model (model) and rule file (ruleFile) it runs with, and the work (onPostExecute)
// run once both are set.
package mlmodel

import java.io.File
import java.net.URL

class ModelStore {
    class Task(@JvmField val useCase: String, @JvmField val versionId: Int, @JvmField val ruleUri: String) {
        @JvmField
        var model: Model? = null

        @JvmField
        var ruleFile: File? = null

        @JvmField
        var onPostExecute: Runnable? = null

        /** Fetches the file at the uri into the cache directory under the name, then hands it on. */
        object Downloader {
            private val directory = File(System.getProperty("java.io.tmpdir"), "ml_models")

            @JvmStatic
            fun fetch(uri: String, name: String, callback: download.DownloadTask.Callback) {
                directory.mkdirs()
                val file = File(directory, name)
                URL(uri).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                callback.onDownloaded(file)
            }
        }
    }
}
