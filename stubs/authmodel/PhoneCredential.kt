// Stand-in for Firebase Auth's phone credential: the verification id and the code sent by SMS.
package authmodel

class PhoneCredential(val verificationId: String?, val smsCode: String?) :
    com.google.firebase.auth.AuthCredential("phone", "phone", null) {
    companion object {
        @JvmStatic
        fun create(verificationId: String?, verificationCode: String?) = PhoneCredential(verificationId, verificationCode)
    }
}
