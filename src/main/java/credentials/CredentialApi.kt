package credentials

/** firebase_auth's Pigeon result under the name the credential flow uses. */
class CredentialApi {
    interface Callback : auth.AuthApi.ResultCallback {
        fun onSuccess(value: Any?) = success(value)
    }
}
