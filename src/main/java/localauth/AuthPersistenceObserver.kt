/*
 * Runs one local_auth authentication and returns its outcome. The observer builds the prompt info
 * from the texts, then maps the prompt's success or error callback to SUCCESS or FAILURE. It then
 * unregisters itself from activity lifecycle events and forwards the outcome to its completion.
 * AuthPersistenceCallback answers the channel with the outcome at the head of its wrapped list.
 */
package localauth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import biometrics.BiometricPromptHost
import persistence.AuthSetPersistenceHost
import persistence.PersistenceChannel

/** The authenticate call's answer: [outcome, ...] at index 0 of the list. */
class AuthPersistenceCallback(@JvmField val wrapped: ArrayList<Any?>, @JvmField val reply: channels.MessageChannel.Reply<Any?>) :
    AuthSetPersistenceHost.Request {
    override fun success(result: AuthSetPersistenceHost.Reply) {
        // The outcome goes in at index 0, where the Dart side reads it; entries already in the
        // list shift after it.
        wrapped.add(0, result)
        reply.reply(wrapped)
    }
}

/** One authentication: the prompt it shows and the outcome it hands to the completion once. */
class AuthPersistenceObserver(
    @JvmField val lifecycle: androidx.lifecycle.Lifecycle?,
    @JvmField val activity: FragmentActivity,
    options: AuthMessages.Options,
    strings: AuthMessages.Strings,
    private val completion: PersistenceChannel.Receiver,
    allowCredentials: Boolean,
) : BiometricPromptHost.AuthenticationCallback, Application.ActivityLifecycleCallbacks, LifecycleObserver {
    @JvmField
    val uiExecutor = activity.mainExecutor

    @JvmField
    var prompt: BiometricPromptHost? = null

    /**
     * Built once from the sign-in title, the reason and whether device credentials are allowed.
     */
    @JvmField
    val promptInfo = BiometricPromptHost.PromptInfo(strings.signInTitle, strings.reason, allowCredentials)

    override fun onAuthenticationSucceeded() = finish(AuthMessages.AuthPersistenceError.SUCCESS)

    /**
     * Every error code and message becomes FAILURE.
     */
    override fun onAuthenticationError(errorCode: Int, message: CharSequence?) = finish(AuthMessages.AuthPersistenceError.FAILURE)

    private fun finish(outcome: AuthMessages.AuthPersistenceError) {
        // Unregistering before forwarding means no later activity callback reaches this object.
        activity.application.unregisterActivityLifecycleCallbacks(this)
        completion.forward(outcome)
    }

    override fun onActivityCreated(activity: Activity, state: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
