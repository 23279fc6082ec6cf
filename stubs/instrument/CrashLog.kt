// Stand-in for the analytics/ads SDK's instrument log: one crash as a JSON file in the crash directory.
package instrument

import android.util.Log
import java.io.File
import org.json.JSONObject

class CrashLog(private val file: File) {
    private val json = try {
        JSONObject(file.readText())
    } catch (e: Exception) {
        null
    }

    fun isValid() = json != null && json.has("callstack") && json.has("timestamp")

    fun delete() = file.delete()

    override fun toString() = json.toString()

    companion object {
        /** Writes a log of the CrashFileFilter kind into dir. */
        fun save(dir: File, kind: Int, e: Throwable) {
            val time = System.currentTimeMillis()
            val json = JSONObject().put("callstack", Log.getStackTraceString(e)).put("reason", e.toString()).put("timestamp", time / 1000)
            File(dir, CrashFileFilter.PREFIXES[kind] + time + ".json").writeText(json.toString())
        }
    }
}
