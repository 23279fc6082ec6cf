// Stand-in for the analytics/ads SDK's instrument file filter: kind 0 crash-shield logs, kind 1 crash reports.
package instrument

import java.io.File
import java.io.FilenameFilter

class CrashFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String) = name.startsWith(PREFIXES[kind]) && name.endsWith(".json")

    companion object {
        val PREFIXES = arrayOf("shield_log_", "crash_log_")
    }
}
