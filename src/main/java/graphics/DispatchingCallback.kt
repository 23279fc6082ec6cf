package graphics

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import signin.SignInClient
import webview.PigeonGeneratedChannel

/**
 * The sign-out completion, TaggedDispatcher's tag 15 under another name (JOINS R8), and the
 * webview instance-manager host whose target holds the manager.
 */
class DispatchingCallback(@JvmField val target: Any?, @JvmField val tag: Int) :
    OnCompleteListener<Void>, PigeonGeneratedChannel.InstanceManagerApi {
    override fun onComplete(task: Task<Void>) {
        val delegate = target as SignInClient.Delegate
        if (task.isSuccessful) {
            delegate.pendingOperation!!.voidResult!!.success()
            delegate.pendingOperation = null
            return
        }
        delegate.finishWithError("status", "Failed to signout.")
    }
}
