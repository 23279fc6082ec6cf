// Stand-in: androidx Credential Manager's retryable status codes under another name (JOINS R11).
package credentialsupport

typealias RetryableErrors = credentials.CredentialErrors
