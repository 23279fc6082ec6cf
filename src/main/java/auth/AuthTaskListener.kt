package auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import authplugin.UserParser
import com.google.firebase.auth.FirebaseUser

/**
 * Answers a Pigeon result when an auth task completes: a user in its Pigeon list form, any other result as it is,
 * a failure as its error. Every kind answers alike.
 */
open class AuthTaskListener(private val result: AuthResultCallback, kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) return result.error(AuthErrors.fromException(task.exception))
        val value = task.result
        result.success(if (value is FirebaseUser) UserParser.encode(UserParser.parseUser(value)) else value)
    }
}
