// Stand-in name: Firebase Auth's TOTP secret, home authsdk.OtpSecret.
package sessionsdk

typealias SessionFactory = authsdk.OtpSecret
