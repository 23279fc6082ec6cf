// Stand-in for the analytics/ads SDK's report callback: a log that reached the server is deleted.
package instrument

import graph.GraphRequestConfig

class CrashReportCallback(private val log: CrashLog, kind: Int) : GraphRequestConfig.Callback {
    override fun onCompleted(error: String?) {
        if (error == null) log.delete()
    }
}
