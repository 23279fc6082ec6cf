package authplugin

typealias AuthErrors = auth.AuthErrors
typealias AuthCredentialMapper = auth.AuthCredentialMapper
typealias AuthPigeonHost = auth.AuthPigeonHost
typealias CredentialResultReply = auth.AuthResultCallback
typealias ResolverResultReply = auth.AuthResultCallback
typealias EnrollResultReply = auth.AuthResultCallback
typealias CredentialTaskListener = auth.AuthTaskListener
typealias ResolverTaskListener = auth.AuthTaskListener
typealias EnrollTaskListener = auth.AuthTaskListener

/** firebase_auth's Pigeon types under the plugin's other package name. */
class CredentialApi {
    /** The app a call is for, by the name the Dart side gives it. */
    open class AuthCredentialHolder(@JvmField val appName: String)

    class PhoneCredentialData(@JvmField val verificationId: String?, @JvmField val verificationCode: String?)

    class ApiError(code: String, message: String) : auth.CredentialApi.ApiError(code, message)

    interface AuthTaskCallback : auth.CredentialApi.TaskAwaiter
}
