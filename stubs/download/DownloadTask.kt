// Stand-in for the analytics/ads SDK's file download task: its callback, which receives the downloaded file.
package download

import java.io.File

class DownloadTask {
    fun interface Callback {
        fun onDownloaded(file: File)
    }
}
