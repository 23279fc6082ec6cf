// Stand-in: the analytics/ads SDK's file download callback under another name.
package download

import java.io.File

class DownloadTask {
    interface Callback : pb.g_2.a_2 {
        fun onDownloaded(file: File)

        override fun b(file: File) = onDownloaded(file)
    }
}
