/*
 * Routes many unrelated callbacks through one class. Each instance pairs a target object with an
 * integer kind, and whichever interface method the caller invokes casts target to the type that
 * method expects. The methods with several uses (invoke, reply, onSuccess and onMessage) branch on
 * kind, while the rest ignore it and serve a single use. Most onMessage branches follow one
 * pattern: unpack the argument list, call into the host, and put either a result at index 0 or an
 * error wrapper in the reply list before sending it. A target of the wrong type for the chosen
 * kind fails with a ClassCastException at the cast.
 */
package unnamed

import adapters.ReplyAdapter
import android.database.Cursor
import android.webkit.PermissionRequest
import auth.AuthCredentialMapper
import auth.AuthErrors
import auth.AuthInstanceHost
import auth.AuthPigeonRegistry
import auth.AuthResultCallback
import auth.AuthTokenCallback
import auth.CredentialApi
import authcore.Credential
import authcore.RegistrationData
import channels.MessageChannel
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessaging
import credentials.CredentialException
import dynamiclinks.LinkHost
import events.EventRecord
import eventstore.DiagnosticsHost
import graphics.DispatchingCallback
import graphics.DoubleTransform
import graphics.PlaybackCurve
import io.flutter.plugins.firebase.dynamiclinks.Utils
import links.LinkData
import androidx.media3.common.util.ListenerSet
import listeners.ValueConsumer
import logging.DroppedEvent
import media.MediaHolder
import media.MediaPlayer
import app.compat.PlaybackEventListener
import preferences.PreferencesHost
import preferences.PreferencesOptions
import preferences.PreferencesPlugin
import preferences.SharedPreferencesHost
import providers.ProviderException
import results.ResultWrapper
import signin.SignInCallback
import signin.SignInClient
import signin.SignInHost
import storage.StorageHost
import storage.StorageHostImpl
import storage.StorageListener
import storage.StorageReference
import tokens.TokenResult
import ui.ValueSource
import webview.InstanceHolder
import webview.InstanceManager
import webview.ModelRegistry
import webview.PermissionRequestHost
import webview.PigeonGeneratedChannel
import java.util.UUID
import kotlin.math.pow
import androidx.media3.exoplayer.rtsp.RtspCallback

/**
 * kind is fixed at construction, so an instance always takes the same branch in every method that
 * switches on it. The same number can mean different things in different methods: in onMessage, 0
 * is the isEnabled handler, while reply treats 0 like any unlisted value.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : MessageChannel.MessageHandler<Any?>, DoubleTransform, OnSuccessListener<Any?>, ListenerSet.Event<Any?>,
    RtspCallback, ValueConsumer, DiagnosticsHost.CursorFunction, ValueSource,
    OnCompleteListener<Any?>, MessageChannel.Reply<Any?>, InstanceManager.Listener {

    /**
     * Appends each incoming item to the list builder held in target. A null item passes the
     * EventRecord cast, but an item of any other type fails before it is added.
     */
    override fun accept(e: Any?) {
        (target as ImmutableList.Builder<Any?>).add(e as EventRecord?)
    }

    /**
     * Walks every remaining row of the cursor, reading column 0 as an int and column 1 as a
     * string. Each row is recorded on the DiagnosticsHost target as a drop with reason
     * MAX_RETRIES_REACHED. An empty cursor records nothing, and the return value is always null.
     */
    override fun apply(e: Any?): Any? {
        val m = target as DiagnosticsHost
        val cursor = e as Cursor
        while (cursor.moveToNext()) {
            val i = cursor.getInt(0)
            val string = cursor.getString(1)
            m.recordDropped(i, DroppedEvent.Reason.MAX_RETRIES_REACHED, string)
        }
        return null
    }

    override fun invoke(e: Any?) {
        // Kind 5 lets the event act on the MediaHolder target. Every other kind ignores target and
        // only signals a timeline update on the listener.
        when (kind) {
            5 -> {
                val holder = target as MediaHolder
                (e as MediaPlayer.MediaPlayerEvents).handle(holder)
            }
            else -> {
                (e as PlaybackEventListener).onTimelineUpdated()
            }
        }
    }

    /**
     * The received value is never forwarded, and each branch answers its reply object with null.
     * kind only picks which reply type target is cast to, and every kind other than 21, 24 and 26
     * is treated as the chrome callback reply.
     */
    override fun reply(value: Any?) {
        when (kind) {
            21 -> {
                (target as ReplyAdapter).reply(null)
            }
            24 -> {
                (target as PigeonGeneratedChannel.NavigationCallbackApi.Reply).reply(null)
            }
            26 -> {
                (target as PigeonGeneratedChannel.ProgressCallbackApi.Reply).reply(null)
            }
            else ->  {
                (target as PigeonGeneratedChannel.ChromeCallbackApi.Reply).reply(null)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 4: target is a plain function that is applied to the result, and its return
            // value is dropped.
            4 -> {
                val action = target as (Any?) -> Any?
                action.invoke(result)
            }
            // Kind 11: a null token result is ignored. Otherwise the token is saved before i() is
            // called on the messaging target.
            11 -> {
                val messaging = target as FirebaseMessaging
                val token = result as TokenResult?
                if (token != null) {
                    com.google.firebase.messaging.TokenStore.saveToken(token.token)
                    messaging.i()
                }
            }
            else -> {
                // Any other kind handles link data. If the data converts to a map, it is sent over
                // host.channel when that channel exists. Otherwise the map is kept in pendingLink,
                // replacing any earlier one. A null map does nothing.
                val host = target as LinkHost
                val link = result as LinkData?
                val map = Utils.getMapFromPendingDynamicLinkData(link)
                if (map != null) {
                    val channel = host.channel
                    if (channel != null) {
                        channel.invokeMethod("FirebaseDynamicLink#onLinkSuccess", map, null)
                    } else {
                        host.pendingLink = map
                    }
                }
            }
        }
    }

    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        when(kind) {
            0 -> {
                // Kind 0 answers the isEnabled query. Any Throwable from the api is turned into an
                // error list, so the caller still gets a reply.
                val api = target as WakelockApi
                var wrapped: List<Any?>
                try {
                    wrapped = PigeonUtils.wrapResult(api.isEnabled())
                } catch (error: Throwable) {
                    wrapped = ResultWrapper.wrapError(error)
                }
                reply.reply(wrapped)
            }
            14 -> {
                val host = target as CredentialApi.AuthUserHost
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val firstArg = (args.get(0) as String?)
                val secondArg = (args.get(1) as String?)
                val callback = AuthTokenCallback(wrapped, reply)
                host as AuthInstanceHost
                // Both strings must be non-null, or checkNotNull throws before anything is stored.
                // The second argument becomes the first RegistrationData argument, and the first
                // argument becomes the third.
                Preconditions.checkNotNull(secondArg)
                Preconditions.checkNotNull(firstArg)
                val registration = RegistrationData(secondArg, null, firstArg)
                // The registration is kept in the shared credentials map under a fresh random
                // UUID, and only that id string goes back through the callback.
                val id = UUID.randomUUID().toString()
                AuthPigeonRegistry.credentials.put(id, registration)
                callback.success(id)
            }
            15 -> {
                val host = target as CredentialApi.AuthProviderHost
                val wrapped = ArrayList<Any?>()
                val holder = ((message as ArrayList<Any?>).get(0) as CredentialApi.AuthCredentialHolder?)
                val callback = AuthResultCallback(wrapped, reply)
                host as AuthPigeonRegistry
                val credential: Credential
                // A CredentialException while parsing ends the call with callback.error, and the
                // early return keeps success from also running. Other exception types are not
                // caught here.
                try {
                    credential = AuthPigeonRegistry.parseCredential(holder)
                } catch (exception: CredentialException) {
                    callback.error(exception)
                    return
                }
                callback.success(AuthCredentialMapper.map(credential.unwrap()))
            }
            17 -> {
                val wrapper = target as SignInHost.SignInWrapper
                val wrapped = ArrayList<Any?>()
                val callback = SignInCallback(wrapped, reply)
                val holder = wrapper as SignInClient.SignInClientHolder
                // The callback is registered under the operation name signOut before the client's
                // signOut starts. The resulting task completes through a DispatchingCallback of
                // kind 15 on the same holder.
                holder.startOperation("signOut", null, callback, null, null, null)
                holder.client.signOut().addOnCompleteListener(DispatchingCallback(holder, 15))
            }
            18 -> {
                val store = target as PreferencesHost.PreferencesStore
                var wrapped = ArrayList<Any?>()
                val inputs = message as ArrayList<Any?>
                val s = inputs.get(0) as String?
                val ids = inputs.get(1) as List<Any?>?
                try {
                    // The result goes at index 0 of a fresh list. Any failure replaces the whole
                    // list with the wrapError form, so the reply holds either the value or the
                    // error, never both.
                    val result = (store as PreferencesPlugin).getValues(s, ids)
                    wrapped.add(0, result)
                } catch (exception: Throwable) {
                    wrapped = PreferencesHost.wrapError(exception)
                }

                reply.reply(wrapped)
            }
            19 -> {
                val host = target as SharedPreferencesHost
                var wrapped: List<Any?>
                val args = message as List<Any?>
                val key = (args.get(0) as String)
                val value = (args.get(1) as String)
                val options = (args.get(2) as PreferencesOptions)
                // Key, value and options are read by position before the try, so only failures
                // inside setString are turned into an error reply.
                try {
                    host.setString(key, value, options)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = PigeonUtils.wrapError(error)
                }
                reply.reply(wrapped)
            }
            20 -> {
                val wrapper = target as StorageHost.StorageWrapper
                var wrapped = ArrayList<Any?>()
                val id = ((message as ArrayList<Any?>).get(0) as Long?)
                try {
                    val host = wrapper as StorageHostImpl
                    val reference: StorageReference = host.lookup(id)
                    // Both positions are read before the listener is told the buffered one, and
                    // the reply carries only the current position. Any Throwable from lookup or
                    // the source becomes an error reply instead.
                    val position = reference.source.getCurrentPosition()
                    val bufferedPosition = reference.source.getBufferedPosition()
                    (reference.listener as StorageListener).onUpdate(bufferedPosition)
                    wrapped.add(0, position)
                } catch (exception: Throwable) {
                    wrapped = StorageHost.wrapError(exception)
                }
                reply.reply(wrapped)
            }
            22 -> {
                val api = target as PigeonGeneratedChannel.InstanceManagerApi
                var wrapped = ArrayList<Any?>()
                try {
                    val manager = ((api as DispatchingCallback).target as InstanceHolder).instanceManager
                    // Empties all four collections of the instance manager reached through the
                    // api's DispatchingCallback target. On success the reply carries a single
                    // null.
                    manager.identifiers.clear()
                    manager.weakInstances.clear()
                    manager.strongInstances.clear()
                    manager.weakReferenceIds.clear()
                    wrapped.add(0, null)
                } catch (exception: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrapError(exception)
                }
                reply.reply(wrapped)
            }
            23 -> {
                val api = target as PigeonGeneratedChannel.PermissionRequestApi
                var wrapped = ArrayList<Any?>()
                val inputs = message as ArrayList<Any?>
                val number = inputs.get(0) as Number?
                val permissions = inputs.get(1) as List<String>?
                try {
                    val id = number?.toLong()
                    val request = (api as PermissionRequestHost).instanceManager.getInstance(id) as PermissionRequest?
                    request!!.grant(permissions!!.toTypedArray())
                    wrapped.add(0, null)
                } catch (exception: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrapError(exception)
                }
                reply.reply(wrapped)
            }
            else -> {
                val api = target as PigeonGeneratedChannel.PigeonWebViewHost
                var wrapped = ArrayList<Any?>()
                val inputs = message as ArrayList<Any?>
                val number = inputs.get(0) as Number?
                val enabled = inputs.get(1) as Boolean?
                try {
                    val id = number?.toLong()
                    val entry = (api as ModelRegistry).instanceManager.getInstance(id) as ModelRegistry.Entry?
                    entry!!.enabled = enabled
                    wrapped.add(0, null)
                } catch (exception: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrapError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun transform(value: Double): Double {
        val curve = target as PlaybackCurve
        val scale = curve.scale
        val threshold = curve.threshold
        val slope = curve.slope
        // Values at or above threshold*slope are raised to the power 1/gamma, reduced by offset
        // and divided by scale. Lower values are only divided by slope. Example with slope 2 and
        // threshold 0.5: the cutoff is 1.0, so 0.5 gives 0.25, while 4 with gamma 2, offset 1 and
        // scale 1 gives (2 - 1) / 1 = 1.
        return if (value >= threshold * slope) (value.pow(1.0 / curve.gamma) - curve.offset) / scale else value / slope
    }

    /**
     * Never returns: every call throws a ProviderException carrying target as its message, which
     * may be null.
     */
    override fun get(): Any? {
        val message = target as String?
        throw ProviderException(message)
    }

    /**
     * Each completion resolves the awaiter once. A successful task calls success() with no value,
     * and a failed one calls error() with the task's exception wrapped by AuthErrors.
     */
    override fun onComplete(task: Task<Any?>) {
        val awaiter = target as CredentialApi.TaskAwaiter
        if (task.isSuccessful) {
            awaiter.success()
        } else {
            awaiter.error(AuthErrors.wrap(task.exception))
        }
    }
}
