// Stand-in for WorkManager's direct executor: runs each task on the caller's thread.
package ba

import java.util.concurrent.Executor

class InlineExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
