// Stand-in for a small task queue (obfuscated package): pending tasks in order, and the one running.
package zj

class TaskQueue {
    @JvmField
    val pendingTasks = ArrayList<Any?>()

    @JvmField
    @Volatile
    var activeTask: Any? = null
}
