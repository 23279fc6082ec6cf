// Stand-in for WorkManager's runtime: its work-spec store, constraint trackers and task executor.
package androidx.work.impl

import androidx.work.impl.model.WorkSpecStore
import android.content.Context
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import androidx.work.impl.constraints.trackers.ConstraintTrackers

class WorkManagerInstance private constructor() {
    @JvmField
    val database = Database()

    @JvmField
    val trackers = ConstraintTrackers()

    @JvmField
    val taskExecutor = TaskExecutor()

    class Database {
        private val workSpecStore = WorkSpecStore()

        fun workSpecs() = workSpecStore
    }

    class TaskExecutor {
        private val dispatcher by lazy {
            Executors.newSingleThreadExecutor { Thread(it, "WM.task").apply { isDaemon = true } }.asCoroutineDispatcher()
        }

        fun dispatcher(): CoroutineDispatcher = dispatcher
    }

    companion object {
        private val instance = WorkManagerInstance()

        /**
         * The context is ignored in this stub: every call returns the one instance made when the
         * class loads.
         */
        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
