// Stand-in for androidx Credential Manager's Play services status codes that count as an interrupted call, under its four names.
package credentials

typealias RetryPolicy = CredentialErrors
typealias RetryableCodes = CredentialErrors

object CredentialErrors {
    /** CommonStatusCodes NETWORK_ERROR (7) and CONNECTION_SUSPENDED_DURING_CALL (20). */
    @JvmField
    val INTERRUPT_CODES: Set<Int> = setOf(7, 20)

    val retryableCodes get() = INTERRUPT_CODES
    val codes get() = INTERRUPT_CODES
    val statusCodes get() = INTERRUPT_CODES
}
