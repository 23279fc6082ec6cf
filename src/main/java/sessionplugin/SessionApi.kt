package sessionplugin

/** firebase_auth's result and error mapping under other names. */
typealias ReplyHandler = auth.AuthResultCallback
typealias ExceptionMapper = auth.AuthErrors

/** firebase_auth's TOTP-secret Pigeon API under another name. */
class SessionApi {
    interface HostApi

    interface VoidResult : auth.CredentialApi.TaskAwaiter
}

/** The TOTP secrets made so far, by their key. */
object SessionStore {
    @JvmStatic
    val sessions get() = auth.CredentialApi.secrets
}
