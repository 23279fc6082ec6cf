package auth

/** The host of the multi-factor calls for an app's signed-in user. */
open class AuthInstanceHost : CredentialApi.AuthUserHost {
    companion object {
        @JvmStatic
        val assertions get() = AuthPigeonRegistry.assertions
    }
}
