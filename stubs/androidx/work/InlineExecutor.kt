// Stand-in for WorkManager's direct executor: runs each task on the caller's thread.
package androidx.work

import java.util.concurrent.Executor

class InlineExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
