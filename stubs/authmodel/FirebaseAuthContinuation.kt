// Stand-in for Firebase Auth's sign-in continuation: a user the chained call gave becomes the signed-in user.
package authmodel

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class FirebaseAuthContinuation(private val auth: FirebaseAuth) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> {
        if (task.isSuccessful) auth.currentUser = task.result as FirebaseUser
        return task
    }
}
