// Stand-in for Firebase Auth's TOTP secret, which a TOTP enrollment assertion is built from.
package authsdk

class OtpSecret(@JvmField val secretKey: String, private val accountName: String = "", private val issuer: String = "") {
    /** The otpauth URI (a QR code's content) that adds this secret to an authenticator app. */
    fun build(accountName: String, issuer: String) =
        "otpauth://totp/$issuer:$accountName?secret=$secretKey&issuer=$issuer&algorithm=SHA1&digits=6&period=30"

    /** The same URI for the signed-in user's account and the app's name. */
    fun buildDefault() = build(accountName, issuer)
}
