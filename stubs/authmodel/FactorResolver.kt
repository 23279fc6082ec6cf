// Stand-in for Firebase Auth's MultiFactorResolver: a second factor completes the pending sign-in of its user.
package authmodel

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class FactorResolver(private val user: FirebaseUser) {
    fun resolveSignIn(assertion: FactorAssertion?): Task<Any?> {
        if (assertion == null) return Tasks.forException(IllegalArgumentException("A second factor is required."))
        FirebaseAuth.getInstance(user.ownerApp()).currentUser = user
        return Tasks.forResult(user)
    }
}
