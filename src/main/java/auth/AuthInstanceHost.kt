package auth

/** The host of the multi-factor calls for an app's signed-in user. */
open class AuthInstanceHost : CredentialApi.AuthUserHost, sessionplugin.SessionApi.HostApi, CredentialApi.AuthHostCallbackInterface {
    companion object {
        @JvmStatic
        val assertions get() = AuthPigeonRegistry.assertions

        /** The second factors of the app's signed-in user. */
        @JvmStatic
        fun resolve(app: AuthHostMessages.AppRef?): authsdk.FactorManager =
            (AuthPigeonHost.userFrom(app) ?: throw sdkerrors.SdkException("No user currently signed in.")).multiFactor
    }
}
