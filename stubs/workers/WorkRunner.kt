// Stand-in for WorkManager's work runner: the future that carries the work's result.
package workers

import futures.BaseFuture

class WorkRunner {
    @JvmField
    val resultFuture = BaseFuture<Any?>()
}
