// Stand-in for Firebase Auth's TOTP multi-factor assertion: the one-time password, the secret and the enrollment id.
package authcore

class RegistrationData(
    @JvmField val oneTimePassword: String?,
    @JvmField val secret: Any?,
    @JvmField val enrollmentId: String?,
) : authmodel.FactorAssertion()
