package auth

import app.compat.TaskErrors
import authplugin.UserParser
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser

/** Answers a firebase_auth call once the user's reload completes: the reloaded user, or the error. */
class UserReloadListener(private val result: GeneratedAndroidFirebaseAuth.Result?, private val user: FirebaseUser, kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) result!!.success(UserParser.encode(UserParser.parseUser(user))) else TaskErrors.reportFailure(task, result)
    }
}
