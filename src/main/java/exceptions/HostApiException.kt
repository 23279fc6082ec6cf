package exceptions

/** firebase_auth's Pigeon error under another name. */
typealias HostApiException = auth.CredentialApi.ApiError
