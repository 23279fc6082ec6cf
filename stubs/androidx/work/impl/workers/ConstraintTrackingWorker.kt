// Stand-in for WorkManager's constraint-tracking worker: the lock, whether its constraints went
// unmet, and the future of its result.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.callbacks.TaskRunnable
import futures.BaseFuture

class ConstraintTrackingWorker : ListenableWorker {
    constructor() : super()

    constructor(context: Context, parameters: WorkerParameters) : super(context, parameters)

    /** The worker named in the input data, which runs while the constraints hold. */
    @JvmField
    var delegate: ListenableWorker? = null

    /** Sets up the delegate on the background executor (TaskRunnable kind 7); the future carries the result. */
    override fun startWork(): BaseFuture<ListenableWorker.Result> {
        backgroundExecutor.execute(TaskRunnable(this, 7))
        return future
    }

    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var areConstraintsUnmet = false

    @JvmField
    val future = BaseFuture<ListenableWorker.Result>()
}
