// Stand-in for a Firebase Auth user operation: the reload of the user's data.
package authmodel

class FirebaseAuthResult(private val user: com.google.firebase.auth.FirebaseUser) {
    fun execute() = user.reload()
}
