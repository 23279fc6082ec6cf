/*
 * Runs one of twenty unrelated deferred actions chosen by kind, casting target and argument to the
 * types that branch expects and acting on them. Each instance carries all of its work in its three
 * constructor fields. The thread that runs it shares state with the poster only through the
 * objects passed in and through static registries such as the retry queue. Branches that catch
 * exceptions and hold a TaskCompletionSource report success by setting a null result and failure
 * by setting the caught exception. Callers waiting on that source's task therefore learn the
 * outcome, rather than the exception being thrown on the running thread.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.SpecialEffectsController

import appcore.AppInstance

import arrays.ViewHolderTarget

import audio.AudioEvents
import audio.AudioOutput

import calls.PendingCall

import channels.ChannelHandler

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.Metadata
import com.google.firebase.messaging.ProxyNotificationPreferences
import com.razorpay.`c$_2_`

import decoder.DecodeStats

import events.EventLogger
import events.LoggedEvent

import futures.BaseFuture

import handlers.StreamHandlers

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import login.LoginEventReporter

import media.MediaUtil

import queue.TaskQueue

import registry.ListenerRegistry

import retry.EventRetry

import shield.CrashShield

import source.SourceHandler

import video.VideoEvents

import workers.WorkRunner

import java.util.Objects
import java.util.concurrent.Future

/**
 * kind selects the branch in run. Any value without its own branch, including 0 and negative
 * numbers, falls to the else branch, which expects a settings Map and a TaskCompletionSource.
 */
class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {


    /**
     * Every cast is unchecked, so a target or argument of the wrong type throws ClassCastException
     * on the thread executing this runnable.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val controller: SpecialEffectsController = this.target as androidx.fragment.app.DefaultSpecialEffectsController
                val operation = this.argument as SpecialEffectsController.FragmentStateManagerOperation
                controller.applyContainerChanges(operation)
            }
            5 -> {
                MediaUtil.ensureNotNull(this.target)
                throw(NullPointerException())
            }
            10 -> {
                // code may be null, and it is only tested for membership in the two code lists.
                val code = this.target as Int?
                val processedEvents = this.argument as List<LoggedEvent>
                // Only retriable codes are re-queued, and the queue is dropped after five attempts
                if (!ViewHolderTarget.contains(EventRetry.nonRetriableCodes, code) &&
                    ViewHolderTarget.contains(EventRetry.retriableCodes, code)
                ) {
                    // Worked example: retry counts 0 through 4 each prepend the batch and add one,
                    // so the sixth qualifying failure finds retryCount at 5. It then empties the
                    // pending list and resets the counter to 0 instead of re-adding the batch.
                    if (EventRetry.retryCount >= 5) {
                        EventRetry.pendingEvents().clear()
                        EventRetry.retryCount = 0
                    } else {
                        // Inserting at index 0 puts the failed batch ahead of any events queued
                        // since it was taken.
                        EventRetry.pendingEvents().addAll(0, processedEvents)
                        EventRetry.retryCount++
                    }
                }
            }
            11 -> {
                val reporter = this.target as LoginEventReporter
                val bundle = this.argument as Bundle?
                if (!CrashShield.isCrashing(LoginEventReporter::class.java)) {
                    try {
                        reporter.logger.logBundle(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(LoginEventReporter::class.java, e)
                    }
                }
            }
            2 -> {
                (this.target as AudioEvents.Dispatcher).propsBuilder.onEnabled(this.argument as DecodeStats)
            }
            12 -> {
                (this.target as ChannelHandler.Callback).accept(this.argument as String)
            }
            3 -> {
                (this.target as AudioEvents.Dispatcher).propsBuilder.onTrackConfigured(this.argument as AudioOutput.Config)
            }
            4 -> {
                // Here target holds the event and argument holds the handler, the reverse of most
                // other branches.
                val event = this.target as SourceHandler.Event
                (this.argument as SourceHandler).handleEvent(event.type, event.payload)
            }
            6 -> {
                (this.target as VideoEvents.Dispatcher).propsBuilder.onDisabled(this.argument as DecodeStats)
            }
            7 -> {
                throw NullPointerException()
            }
            8 -> {
                val runner = this.target as WorkRunner
                val future: Future<*> = this.argument as ListenableFuture<*>
                // The outer future is cancelled only when the runner's result future is already
                // cancelled. cancel(true) also allows interrupting a running task, and any other
                // state leaves the future alone.
                if (runner.resultFuture.value is BaseFuture.Cancelled) {
                    future.cancel(true)
                }
            }
            9 -> {
                val context: Context = target as Context
                val logger: EventLogger = this.argument as EventLogger
                val bundle = Bundle()
                // classNames and keys are parallel arrays: entry i of one names the class that is
                // probed, and entry i of the other is the bundle key set to 1 when that class
                // loads.
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var index = 0
                var bitmask = 0
                // The bound 11 matches the length of both arrays. Each class found sets bit index,
                // so finding only the first and third classes gives bitmask 1 or 4 = 5.
                while (index < 11) {
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                        // kit not bundled
                    }
                    index = index + 1
                }
                val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged and the mask stored only when the set of classes found
                // differs from the stored one. Repeat runs with the same classes log nothing, and
                // because the default is 0, a first run that finds no class logs nothing either.
                if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.mountText("fb_sdk_initialize", bundle)
                }
                return
            }

            13 -> {
                val messaging: FirebaseMessaging = this.target as FirebaseMessaging
                val source = this.argument as TaskCompletionSource<Void?>
                try {
                    // source gets a null result only if reading iid, the sender-id lookup and
                    // reset all return normally. Any Exception from them goes to source instead.
                    val iid = messaging.iid
                    Metadata.getDefaultSenderId(messaging.firebaseApp)
                    iid.reset()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            14 -> {
                `c$_2_`.c(this.target as `c$_2_`, this.argument as Context)
            }
            15 -> {
                (this.target as TaskQueue).dispatch(this.argument as PendingCall);
            }
            16 -> {
                val registry = target as ListenerRegistry
                val source = argument as TaskCompletionSource<Void?>
                try {
                    // removeAll runs before the static instances collection is cleared, so an
                    // exception from removeAll leaves instances untouched and fails source.
                    registry.removeAll()
                    ListenerRegistry.instances.clear()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
                return
            }
            17 -> {
                val name = target as String
                val source = argument as TaskCompletionSource<Void?>
                try {
                    val app = AppInstance.forName(name)
                    // An IllegalStateException from delete is swallowed, so source still succeeds.
                    // A failure in forName itself fails source.
                    try {
                        app.delete()
                    } catch (e: IllegalStateException) {
                    }
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            18 -> {
                FlutterFirebasePluginRegistry
                    .completeIfAlive(target as AppInstance, argument as TaskCompletionSource<Void?>)
            }
            19 -> {
                val handlers = this.target as StreamHandlers
                val source = this.argument as TaskCompletionSource<Void?>
                try {
                    handlers.clearAll()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> {
                val settings = target as Map<*, *>
                val source = this.argument as TaskCompletionSource<Void?>
                try {
                    val messaging = FirebaseMessaging.getInstance()
                    // A missing "enabled" key makes requireNonNull throw NullPointerException, and
                    // a non-Boolean value makes the cast throw ClassCastException. Either one
                    // fails source before any preference is written.
                    val enabled = settings["enabled"]
                    Objects.requireNonNull(enabled)
                    val booleanValue = enabled as Boolean

                    val app: AppInstance = AppInstance.defaultInstance()
                    app.ensureAlive()
                    // The preference is written before setProxyRetention runs. If that call throws, the new
                    // value stays stored while source reports the failure.
                    app.context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                        .putBoolean("export_to_big_query", booleanValue).apply()
                    val d = messaging.gmsRpc
                    val n = messaging.shouldRetainProxyNotifications()
                    ProxyNotificationPreferences.setProxyRetention(
                        messaging.context,
                        d,
                        n
                    )
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
                return
            }

        }
    }
}
