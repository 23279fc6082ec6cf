// Stand-in for WorkManager's worker inputs: the work's id, its input data (values) and executor, and
// the factory that makes workers by class name.
package androidx.work

import android.content.Context
import java.util.UUID
import java.util.concurrent.Executor

class Data(@JvmField val values: Map<String, Any?>)

class WorkerParameters(
    @JvmField val id: UUID,
    @JvmField val inputData: Data,
    @JvmField val backgroundExecutor: Executor,
    @JvmField val workerFactory: WorkerFactory,
)

open class WorkerFactory {
    /** A worker of the named class, made with its (Context, WorkerParameters) constructor; null if none can be. */
    fun createWorkerWithDefaultFallback(context: Context, className: String, parameters: WorkerParameters): ListenableWorker? =
        try {
            Class.forName(className).asSubclass(ListenableWorker::class.java)
                .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java).newInstance(context, parameters)
        } catch (e: ReflectiveOperationException) {
            null
        } catch (e: ClassCastException) {
            null
        }
}
