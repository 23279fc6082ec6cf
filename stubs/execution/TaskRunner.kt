// Stand-in for a library's task runner: keeps the failures its tasks report.
package execution

class TaskRunner {
    @JvmField
    val failures = ArrayList<Exception>()

    fun reportFailure(e: Exception) {
        synchronized(failures) { failures.add(e) }
    }

    interface Handle

    class DefaultHandle(@JvmField val runner: TaskRunner) : Handle
}
