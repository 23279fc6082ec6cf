// Stand-in for Firebase Auth's parsed credential: a holder of the SDK's credential.
package authcore

class Credential(private val credential: Any?) {
    fun unwrap() = credential
}
