// Stand-in for OkHttp's dispatcher in its call-queue role: each call handed to it runs on the queue's executor.
package queue

import calls.PendingCall
import java.util.concurrent.Executor

class TaskQueue(private val executor: Executor) {
    fun dispatch(call: PendingCall) = executor.execute(call)

    fun process(task: tasks.QueuedTask) = dispatch(task)
}
