// Stand-in for a small task queue: pending tasks in order, and the one running.
package taskqueue

class TaskQueue {
    @JvmField
    val pendingTasks = ArrayList<Any?>()

    @JvmField
    @Volatile
    var activeTask: Any? = null
}
