// Stand-in for the window library's registered listener: a layout-info callback with the scheduler its
// updates go out on.
package hosts

import consumers.ValueCallback
import java.util.concurrent.Executor

class TaskHost(@JvmField val scheduler: Scheduler, callback: ValueCallback) : ValueCallback by callback {
    class Scheduler(private val executor: Executor) {
        fun schedule(task: Runnable) = executor.execute(task)
    }
}
