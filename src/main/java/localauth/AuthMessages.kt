/*
 * Declares local_auth's authenticate options, the prompt texts and the authentication outcomes.
 */
package localauth

import persistence.AuthSetPersistenceHost

/** local_auth's Pigeon types for authenticate. */
class AuthMessages {
    interface HostApi

    class Options(@JvmField val biometricOnly: Boolean)

    /** The prompt's texts. */
    class Strings(@JvmField val reason: String?, @JvmField val signInTitle: String?)

    /**
     * Outcomes passed to Request.success; AuthPersistenceObserver sends only SUCCESS and FAILURE.
     */
    enum class AuthPersistenceError : AuthSetPersistenceHost.Reply {
        SUCCESS,
        FAILURE,
        ERROR_ALREADY_IN_PROGRESS,
        ERROR_NO_ACTIVITY,
        ERROR_NOT_FRAGMENT_ACTIVITY,
        ERROR_NOT_AVAILABLE,
    }
}
