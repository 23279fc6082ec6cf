// Stand-in for WorkManager's logger: writes to the Android log at and above its minimum level.
package androidx.work

import android.util.Log

abstract class WorkLogger {
    abstract fun debug(tag: String, message: String)

    abstract fun error(tag: String, message: String)

    class DefaultLogger(@JvmField val minLevel: Int) : WorkLogger() {
        override fun debug(tag: String, message: String) {
            if (minLevel <= Log.DEBUG) Log.d(tag, message)
        }

        override fun error(tag: String, message: String) {
            if (minLevel <= Log.ERROR) Log.e(tag, message)
        }
    }

    companion object {
        private val logger: WorkLogger = DefaultLogger(Log.INFO)

        @JvmStatic
        fun get() = logger
    }
}
