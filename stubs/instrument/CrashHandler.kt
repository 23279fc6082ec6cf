// Stand-in for the analytics/ads SDK's crash handler: logs an uncaught crash to the crash directory, then
// hands it to the previous handler; stored crash reports are sent on the next enable.
package instrument

import sdk.AppContextProvider
import graph.GraphRequestBatch
import graph.GraphRequestConfig
import graph.GraphRequestTask
import org.json.JSONObject

class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        InstrumentUtility.getInstrumentReportDir()?.let { CrashLog.save(it, 1, e) }
        previous?.uncaughtException(t, e)
    }

    companion object {
        val lock = Any()
        var installed: CrashHandler? = null

        fun sendStoredReports() {
            val logs = InstrumentUtility.getInstrumentReportDir()?.listFiles(CrashFileFilter(1)).orEmpty().map { CrashLog(it) }.filter { it.isValid() }
            if (logs.isEmpty()) return
            val requests = logs.map {
                val path = AppContextProvider.getApplicationId() + "/instruments"
                GraphRequestConfig.newPostRequest(null, path, JSONObject().put("crash_reports", it.toString()), CrashReportCallback(it, 1))
            }
            GraphRequestTask(GraphRequestBatch(requests)).executeOnExecutor(AppContextProvider.getExecutor())
        }
    }
}
