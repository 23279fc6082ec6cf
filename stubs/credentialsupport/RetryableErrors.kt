// Stand-in: androidx Credential Manager's retryable status codes under another name.
package credentialsupport

typealias RetryableErrors = credentials.CredentialErrors
