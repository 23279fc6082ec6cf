/*
 * Routes callbacks from several asynchronous sources (message channels, GMS tasks, media
 * listeners, a JSON factory) into the object held in target. Many interface methods switch on tag
 * to choose an action, and each branch casts target to a different type, so a tag paired with the
 * wrong kind of target fails with a ClassCastException. Channel handlers take their arguments from
 * a list in a fixed order, run one action and reply with either the result or the wrapped error.
 * Task listeners pass outcomes on to completion sources, a sign-in delegate or a dynamic-link
 * host. The remaining methods ignore tag and always act the same way.
 */
package app.channel

import android.app.Application
import android.util.Log
import android.view.ViewConfiguration
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import androidx.credentials.playservices.HiddenActivity

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.WithinAppServiceConnection

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

import app.compat.PlaybackEventListener
import credentials.RetryableCodes
import drm.DrmEventListener
import dynamiclinks.FirebaseDynamicLinkHost
import embedding.KeyDispatcher
import factories.ValueFactory
import factories.ValueStore
import graphics.ColorModel
import input.KeyEventResponder
import com.google.gson.JsonIOException
import keyevents.KeyEventSender
import androidx.media3.common.util.ListenerSet
import media.ValueConsumer
import channels.MessageChannel
import messaging.MessagingHost
import messaging.MessagingReply
import messaging.MessagingTokenHelper
import org.json.JSONException
import org.json.JSONObject
import preferences.PreferencesBackend
import preferences.PreferencesHost
import preferences.PreferencesOptions
import preferences.PreferencesStore
import providers.ProviderRegistry
import results.TokenResult
import serialization.ProviderSource
import signin.SignInClient
import signin.SignInHost
import signin.SignInReply
import storage.AuthTokenHost
import storage.AuthTokenProvider
import tasks.TaggedRunnable
import tokens.MessagingTokenFetcher
import tokens.MessagingTokenListener
import webview.CustomViewCallbackHostApiImpl
import webview.ModelRegistry
import webview.PermissionRequestHostApiImpl
import webview.PigeonGeneratedChannel
import webview.SettingsProxy

/** Routes each callback to the behaviour selected by [tag], acting on [target]. */
class TaggedDispatcher(
    val target: Any?,
    val tag: Int,
) : ChannelSource, OnFailureListener, ListenerSet.Event<Any?>, ValueConsumer, ColorModel.TransferFunction, ProviderRegistry.ValueProvider, OnSuccessListener<TokenResult>, OnCompleteListener<Void>, ProviderSource, MessageChannel.Reply<Any?>, MessageChannel.MessageHandler<Any?>, PigeonGeneratedChannel.ResultHandler {
    /**
     * Tag 11 decodes a key-event response, while tags 21, 23 and every other tag only acknowledge
     * by passing null to a reply callback.
     */
    override fun reply(o: Any?) {
        when (tag) {
            11 -> {
                val callback = target as KeyEventSender.Callback
                var handled = false
                // A null message, or a JSONException while reading "handled", leaves handled
                // false, and the response callback below is still invoked in both cases.
                if (o != null) {
                    try {
                        handled = (o as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    }
                }
                ((callback as KeyEventResponder).callback as KeyDispatcher.PendingEvent.ResponseCallback).onHandled(handled)
            }
            // Tag 21 casts the callback to ReplyAdapter, and the else branch covers every tag
            // other than 11, 21 and 23.
            21 -> {
                ((target as PigeonGeneratedChannel.HostReplyApi.Callback) as ReplyAdapter).reply(null)
            }
            23 -> {
                (target as PigeonGeneratedChannel.CallbackReplyApi.Callback).reply(null)
            }
            else -> {
                (target as PigeonGeneratedChannel.EventReplyApi.Callback).reply(null)
            }
        }
    }

    /**
     * Ignores tag: target must be the exception that is handed to the dispatcher's
     * sessionManagerError.
     */
    override fun accept(o: Any?) {
        (o as DrmEventListener.Dispatcher).sessionManagerError(target as Exception)
    }

    /**
     * Returns the maximum fling velocity scaled for the display of the context that the
     * ViewConfiguration came from, boxed as Any?.
     */
    fun getMaxFlingVelocity(): Any? {
        return (target as ViewConfiguration).scaledMaximumFlingVelocity
    }

    /**
     * Tag 6 builds a new value from the factory, and any other tag loads one from the store.
     */
    override fun provide(): Any? {
        return when (tag) {
            6 -> {
                (target as ValueFactory).create()
            }
            else -> {
                (target as ValueStore).load()
            }
        }
    }

    /**
     * Unlike trySetResult in onComplete, setException throws if the completion source has already
     * completed.
     */
    fun failWith(s: String) {
        (target as TaskCompletionSource<*>).setException(Exception(s))
    }

    /**
     * Tags 17 and above reply at once with a one-element result list or the list from wrapError,
     * while tags 12 and 16 hand reply to wrapper objects instead.
     */
    override fun onMessage(o: Any?, reply: MessageChannel.Reply<Any?>) {
        when (tag) {
            12 -> {
                val api = target as MessagingHost.Api
                val arrayList = ArrayList<Any?>()
                // The message list is [name, options]. These casts sit outside any try, so a
                // malformed message throws instead of producing an error reply.
                val list = o as ArrayList<*>
                val name = list[0] as String
                val options = list[1] as MessagingHost.Options
                val messagingReply = MessagingReply(arrayList, reply)
                val helper = api as MessagingTokenHelper
                val taskCompletionSource = TaskCompletionSource<Any?>()
                // Token work runs on the plugin's cached thread pool through TaggedRunnable with
                // tag 2. forwardResult then gets the same completion source together with the
                // reply wrapper.
                FlutterFirebasePlugin.cachedThreadPool.execute(TaggedRunnable(helper, options, name, taskCompletionSource, 2))
                MessagingTokenHelper.forwardResult(taskCompletionSource, messagingReply)
            }
            16 -> {
                val api = target as SignInHost.Api
                val arrayList = ArrayList<Any?>()
                val signInReply = SignInReply(arrayList, reply)
                val delegate = api as SignInClient.Delegate
                // The "disconnect" operation is registered on the delegate before disconnect() is
                // called and before its completion listener, tagged 16, is attached.
                delegate.startOperation("disconnect", null, signInReply, null, null, null)
                delegate.client.disconnect().addOnCompleteListener(TaggedCallback(delegate, 16))
            }
            17 -> {
                val api = target as AuthTokenHost.Api
                var arrayList: ArrayList<Any?>
                try {
                    arrayList = ArrayList()
                    // On success the reply holds the app's cache directory path at index 0. Any
                    // Throwable, including a failed cast of api, replaces the list with the one
                    // from wrapError.
                    arrayList.add(0, (api as AuthTokenProvider).context.cacheDir.path)
                } catch (e: Throwable) {
                    val wrapped = AuthTokenHost.wrapError(e)
                    arrayList = wrapped
                }
                reply.reply(arrayList)
            }
            18 -> {
                val api = target as PreferencesHost.Api
                var arrayList: ArrayList<Any?> = ArrayList()
                // The key comes from index 0 outside the try. The reply carries commit()'s
                // boolean, which reports whether the removal was written.
                val key = (o as ArrayList<*>)[0] as String
                try {
                    arrayList.add(0, (api as PreferencesStore).preferences.edit().remove(key).commit())
                } catch (e: Throwable) {
                    val wrapped = PreferencesHost.wrapError(e)
                    arrayList = wrapped
                }
                reply.reply(arrayList)
            }
            19 -> {
                val backend = target as PreferencesBackend
                val list = (o as List<*>)
                val key = list[0] as String
                // The list holds key, value and options in that order. Only the write itself is
                // inside the try.
                val longValue = list[1] as Long
                val options = list[2] as PreferencesOptions
                var result: List<Any?>
                try {
                    backend.putLong(key, longValue, options)
                    // Success replies with wrapResult(null), and any Throwable replies with
                    // wrapError's list.
                    result = unnamed.PigeonUtils.wrapResult(null)
                } catch (e: Throwable) {
                    val wrapped = unnamed.PigeonUtils.wrapError(e)
                    result = wrapped
                }
                reply.reply(result)
            }
            20 -> {
                val api = target as PigeonGeneratedChannel.CustomViewCallbackHostApi
                var arrayList: ArrayList<Any?> = ArrayList()
                // The identifier may be null. A null or unknown id makes getInstance's result
                // null, so !! throws, and the catch turns this into an error reply.
                val number = (o as ArrayList<*>)[0] as Number?
                try {
                    val callback = (api as CustomViewCallbackHostApiImpl).instanceManager.getInstance(number?.toLong()) as WebChromeClient.CustomViewCallback?
                    callback!!.onCustomViewHidden()
                    arrayList.add(0, null)
                } catch (e: Throwable) {
                    val wrapped = PigeonGeneratedChannel.wrapError(e)
                    arrayList = wrapped
                }
                reply.reply(arrayList)
            }
            22 -> {
                val api = target as PigeonGeneratedChannel.PermissionRequestHostApi
                var arrayList: ArrayList<Any?> = ArrayList()
                val number = (o as ArrayList<*>)[0] as Number?
                try {
                    // The request is looked up the same way as the custom-view callback. A missing
                    // instance becomes an error reply, not a crash.
                    val request = (api as PermissionRequestHostApiImpl).instanceManager.getInstance(number?.toLong()) as PermissionRequest?
                    request!!.deny()
                    arrayList.add(0, null)
                } catch (e: Throwable) {
                    val wrapped = PigeonGeneratedChannel.wrapError(e)
                    arrayList = wrapped
                }
                reply.reply(arrayList)
            }
            24 -> {
                val api = target as PigeonGeneratedChannel.PigeonWebViewHost
                var arrayList: ArrayList<Any?> = ArrayList()
                val list = o as ArrayList<*>
                val number = list[0] as Number?
                val enabled = list[1] as Boolean?
                try {
                    // enabled is stored as given, even when it is null.
                    val state = (api as ModelRegistry).instanceManager.getInstance(number?.toLong()) as ModelRegistry.ClientState?
                    state!!.enabled = enabled
                    arrayList.add(0, null)
                } catch (e: Throwable) {
                    val wrapped = PigeonGeneratedChannel.wrapError(e)
                    arrayList = wrapped
                }
                reply.reply(arrayList)
            }
            else -> {
                val api = target as PigeonGeneratedChannel.WebSettingsHostApi
                var arrayList: ArrayList<Any?> = ArrayList()
                val list = o as ArrayList<*>
                val number = list[0] as Number?
                val enabled = list[1] as Boolean?
                try {
                    val settings = (api as SettingsProxy).instanceManager.getInstance(number?.toLong()) as WebSettings?
                    settings!!.setDomStorageEnabled(enabled!!)
                    arrayList.add(0, null)
                } catch (e: Throwable) {
                    val wrapped = PigeonGeneratedChannel.wrapError(e)
                    arrayList = wrapped
                }
                reply.reply(arrayList)
            }
        }
    }

    /**
     * Ignores target and tag, and casts each listener to PlaybackEventListener.
     */
    override fun invoke(o: Any?) {
        (o as PlaybackEventListener).onPlaybackSpeedChanged()
    }

    // Piecewise curve: power segment at or above the threshold, linear segment below it.
    override fun transform(d: Double): Double {
        // For example, with a=2, b=1, c=0, d=1, e=0.5 and f=g=0: input 4 reaches the threshold 0.5
        // and gives (4^0.5-0)/1 = 2, while input 0.25 falls below it and gives (0.25-0)/1 = 0.25.
        val curve = target as TransferCurve
        val scale = curve.b
        return if (d >= curve.e * curve.d) (Math.pow(d - curve.f, 1.0 / curve.a) - curve.c) / scale else (d - curve.g) / curve.d
    }

    /**
     * Returns an empty EnumSet for the enum class in the first type argument, so EnumSet<Color>
     * gives noneOf(Color). A raw EnumSet, or an argument that is not a Class, such as a wildcard,
     * throws JsonIOException.
     */
    override fun create(): Any? {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val argument = type.actualTypeArguments[0]
        if (argument is Class<*>) {
            @Suppress("UNCHECKED_CAST")
            return EnumSet.noneOf(argument as Class<Nothing>)
        }
        throw JsonIOException("Invalid EnumSet type: $type")
    }

    /**
     * Tag 9 completes the bind request whether or not the task succeeded. trySetResult does
     * nothing if the source is already complete.
     */
    override fun onComplete(task: Task<Void>) {
        when (tag) {
            9 -> {
                (target as WithinAppServiceConnection.BindRequest).taskCompletionSource.trySetResult(null)
            }
            15 -> {
                val delegate = target as SignInClient.Delegate
                // Success requires a pending operation with a voidResult, otherwise !! throws. The
                // operation is cleared only after success() returns.
                if (task.isSuccessful) {
                    delegate.pendingOperation!!.voidResult!!.success()
                    delegate.pendingOperation = null
                    return
                }
                delegate.finishWithError("status", "Failed to signout.")
            }
            else -> {
                // Every tag other than 9 and 15 hands the task to the messenger service along with
                // target as the Application.
                IntercomFcmMessengerService.addTokenTask(target as Application, task)
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (tag) {
            2 -> {
                val hiddenActivity = target as HiddenActivity
                // An ApiException whose status code is in RetryableCodes.codes maps to
                // "GET_INTERRUPTED". Every other failure maps to "GET_NO_CREDENTIALS".
                val errorName = if (e is ApiException && RetryableCodes.codes.contains(e.statusCode)) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
                val resultReceiver = hiddenActivity.resultReceiver!!
                hiddenActivity.setupFailure(resultReceiver, errorName, "During get sign-in intent, failure response from one tap: ${e.message}")
            }
            else -> {
                val host = target as FirebaseDynamicLinkHost
                val hashMap = HashMap<String, Any?>()
                hashMap["code"] = "unknown"
                hashMap["message"] = if (e != null) e.message else "An unknown error has occurred."
                val channel = host.channel
                // With a channel attached, the error is sent right away. Otherwise it is kept in
                // cachedError, replacing any error kept earlier.
                if (channel != null) {
                    channel.invokeMethod("FirebaseDynamicLink#onLinkError", hashMap, null)
                    return
                } else {
                    host.cachedError = hashMap
                }
            }
        }
    }

    /**
     * Passes only the token string from the result to the listener.
     */
    override fun onSuccess(result: TokenResult) {
        ((target as MessagingTokenFetcher.Callback) as MessagingTokenListener).onToken(result.token())
    }
}
