// Stand-in for WorkManager's worker: its context and parameters, the work it starts, and the worker
// result.
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture

/**
 * Unlike WorkManager's worker, this stub also has a no-argument constructor, and its Result has no
 * Success.
 */
abstract class ListenableWorker() {
    lateinit var applicationContext: Context

    lateinit var workerParameters: WorkerParameters

    constructor(context: Context, parameters: WorkerParameters) : this() {
        applicationContext = context
        workerParameters = parameters
    }

    val id get() = workerParameters.id

    val inputData get() = workerParameters.inputData

    val backgroundExecutor get() = workerParameters.backgroundExecutor

    val workerFactory get() = workerParameters.workerFactory

    abstract fun startWork(): ListenableFuture<Result>

    abstract class Result {
        class Retry : Result()

        class Failure : Result()
    }
}
