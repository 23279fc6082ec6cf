package exceptions

/** firebase_auth's Pigeon error under another name (JOINS R12). */
typealias HostApiException = auth.CredentialApi.ApiError
