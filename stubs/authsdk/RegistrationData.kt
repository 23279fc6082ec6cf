// Stand-in: Firebase Auth's TOTP multi-factor assertion under another package name.
package authsdk

typealias RegistrationData = authcore.RegistrationData
