/*
 * Implements many callback interfaces in one class, where each instance carries a delegate and an
 * integer kind, and each method casts the delegate to the type its branch needs. Channel messages
 * enter through onMessage, which unpacks a positional argument list and calls a host object. It
 * then answers in one of two ways: it replies at once with a one-element list, or it hands the
 * reply to a listener that answers when a Task completes. Task callbacks (onSuccess, onComplete)
 * and listener events (invoke) pass results back to the delegate in the same style. The kind
 * chosen at construction must match the interface a method is reached through, because a mismatch
 * fails at the cast.
 */
package app.channel

import android.hardware.biometrics.BiometricManager
import android.webkit.HttpAuthHandler
import auth.AuthActionListener
import auth.AuthCredentialMapper
import auth.AuthErrors
import auth.AuthPigeonHost
import auth.AuthPigeonRegistry
import auth.AuthReplyWrapper
import auth.AuthSignInListener
import auth.AuthTaskListener
import auth.AuthUserListener
import auth.AuthVoidReplyWrapper
import auth.CredentialApi
import authmodel.ClientProvider
import authmodel.FirebaseAuthContinuation
import authmodel.FirebaseAuthResult
import authmodel.FirebaseTokenResult
import authtoken.AuthTokenHost
import authtoken.AuthTokenProvider
import authuser.FirebaseUserImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber
import components.ProviderHolder
import content.ContentProviders
import crashlytics.CrashlyticsHost
import crashlytics.CrashlyticsInstance
import crashlytics.CrashlyticsInstanceHost
import deferred.ProviderRegistry
import deferred.ProviderSupplier
import errors.RuntimeFailure
import exceptions.HostApiException
import holder.ChannelHolder
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.io.IOException
import java.util.Arrays
import java.util.Objects
import media.MediaPlayerListener
import media.MediaSession
import media.MediaTimestamp
import media.MediaTrack
import androidx.media3.common.util.ListenerSet
import messaging.MessagingCallback
import messaging.MessagingHost
import messaging.MessagingTokenHelper
import messagingtoken.MessagingTokenFetcher
import messagingtoken.MessagingTokenListener
import numeric.ScaleMath
import persistence.AuthPersistenceStore
import persistence.AuthSetPersistenceHost
import channels.MessageChannel
import preferences.PreferencesHost
import preferences.PreferencesStore
import provider.ProviderResult
import providersource.ProviderSource
import request.RequestHandler
import signin.SignInClient
import signin.SignInHost
import signin.SignInResultCallback
import storage.StorageHost
import storage.StorageHostImpl
import webview.ModelRegistry
import webview.PigeonFileStore
import webview.PigeonGeneratedChannel
import webview.PigeonHttpAuthHandlerHolder
import webview.PigeonNumericCallback

/** Shared callback object: [kind] selects which branch of each callback
 *  method runs, and [delegate] is the object that branch works on. */
class PigeonCallbackAdapter(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int,
) : ChannelSource,
    OnSuccessListener<Any?>,
    ListenerSet.Event<Any?>,
    ContentProviders.ContentProvider,
    ProviderRegistry.ProviderCallbackHolder,
    ProviderSource,
    OnCompleteListener<Any?>,
    MessageChannel.ResultCallback,
    CrashlyticsHost.CrashlyticsCallback,
    RequestHandler.RequestCallback,
    MessageChannel.MessageHandler<Any?> {

    /**
     * Ignores the incoming result and completes the delegate's reply callback with null, so the
     * caller learns only that the call finished.
     */
    override fun onResult(result: Any?) {
        (delegate as PigeonGeneratedChannel.FlutterApi.ReplyCallback).onResult(null)
    }

    /**
     * Passes each log message unchanged to the Crashlytics host held as delegate.
     */
    override fun onLog(message: String?) {
        (delegate as CrashlyticsHost).log(message)
    }

    /**
     * Runs the holder's target for its side effect only, and the caller always receives null from
     * this provider.
     */
    override fun provide(): Any? {
        (delegate as ChannelHolder).target.run()
        return null
    }

    /**
     * Dispatches on kind and expects args to be an ArrayList whose positions hold the arguments in
     * a fixed order. Branches 18 through 26 and the else branch reply before returning. Element 0
     * of the reply holds the result, or the whole list is replaced by the host's wrapError output
     * when anything throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMessage(args: Any?, reply: MessageChannel.Reply<Any?>) {
        when (kind) {
            12 -> {
                val api = delegate as CredentialApi.AuthHostCallbackInterface
                val list = ArrayList<Any?>()
                val argList = args as ArrayList<*>
                val app = argList[0] as CredentialApi.AuthApp?
                val map = argList[1] as Map<String?, Any?>?
                val listener = AuthUserListener(list, reply)
                // The user is checked before the credential, so an app with no signed-in user
                // reports noUser even if the map is also unusable.
                val user = AuthPigeonHost.getUser(app)
                val credential = AuthCredentialMapper.toCredential(map)
                val error: CredentialApi.ApiError
                if (user == null) {
                    error = AuthErrors.noUser()
                } else {
                    if (credential != null) {
                        // On this path AuthTaskListener answers when reauthentication finishes,
                        // and the return skips listener.error below so that only one answer is
                        // produced.
                        FirebaseAuth.getInstance(user.firebaseApp()).reauthenticateWithCredential(user, credential)
                            .addOnCompleteListener(AuthTaskListener(listener, 2))
                        return
                    }
                    error = AuthErrors.noCredential()
                }
                listener.error(error)
            }
            13 -> {
                val api = delegate as CredentialApi.AuthUserHost
                val list = ArrayList<Any?>()
                val id = (args as ArrayList<*>)[0] as String?
                val replyWrapper = AuthReplyWrapper(list, reply)
                // Looks the session up by the id string, and checkNotNull makes an unknown id
                // throw here rather than at the cast that follows.
                val session = AuthPigeonRegistry.sessions[id] as ClientProvider?
                com.google.android.gms.common.internal.Preconditions.checkNotNull(session)
                // The session is treated as a FirebaseUserImpl, and the app of the user it wraps
                // selects the FirebaseAuth instance.
                val user = session as FirebaseUserImpl
                val instance = FirebaseAuth.getInstance(user.user.firebaseApp())
                // Refreshes the session for the instance's tenant, then chains
                // FirebaseAuthContinuation on that task before AuthSignInListener receives the
                // outcome.
                instance.api.refreshSession(user, instance.tenantId).continueWithTask(FirebaseAuthContinuation(instance))
                    .addOnCompleteListener(AuthSignInListener(replyWrapper, 1))
            }
            14 -> {
                val api = delegate as CredentialApi.AuthProviderHost
                val list = ArrayList<Any?>()
                val app = (args as ArrayList<*>)[0] as CredentialApi.AuthApp?
                val replyWrapper = AuthVoidReplyWrapper(list, reply)
                // A HostApiException from the registry goes straight to the reply wrapper and ends
                // the branch, so execute is reached only when a result was obtained.
                val authResult: FirebaseAuthResult = try {
                    AuthPigeonRegistry.getAuthResult(app)
                } catch (error: HostApiException) {
                    replyWrapper.error(error)
                    return
                }
                // AuthActionListener receives the completed task and answers through the void
                // reply wrapper.
                authResult.execute().addOnCompleteListener(AuthActionListener(replyWrapper, 2))
            }
            15 -> {
                val api = delegate as MessagingHost.MessagingWrapper
                val list = ArrayList<Any?>()
                val argList = args as ArrayList<*>
                val name = argList[0] as String?
                val enabled = argList[1] as Boolean?
                val callback = MessagingCallback(list, reply)
                // The completion source is passed to the runnable on the shared cached thread
                // pool, and attach links the same source to the callback that answers the channel.
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(runnables.SetDataCollectionRunnable(name, enabled, source, 7))
                MessagingTokenHelper.attach(source, callback)
            }
            16 -> {
                val api = delegate as SignInHost.SignInWrapper
                val list = ArrayList<Any?>()
                val callback = SignInResultCallback(list, reply)
                val signIn = api as SignInClient.Delegate
                // A missing activity throws before any pending operation is recorded, so no
                // callback is registered in that case.
                if (signIn.activity == null) {
                    throw IllegalStateException("signIn needs a foreground activity")
                }
                // Records the callback as the pending signIn operation before the activity is
                // started, and the answer is left to that callback rather than sent here.
                signIn.setPendingOperation("signIn", callback, null, null, null, null)
                val intent = signIn.client.signInIntent()
                signIn.activity!!.startActivityForResult(intent, 53293)
            }
            18 -> {
                val api = delegate as CrashlyticsInstanceHost.CrashlyticsInstanceWrapper
                var wrapped = ArrayList<Any?>()
                // Whatever fetch returns, including null, becomes element 0; any Throwable
                // replaces the whole list with the wrapped error.
                try {
                    wrapped.add(0, (api as CrashlyticsInstance).fetch())
                } catch (error: Throwable) {
                    wrapped = CrashlyticsInstanceHost.wrapError(error)
                }
                // reply runs after the try/catch, so it is reached whether fetch succeeded or
                // threw.
                reply.reply(wrapped)
            }
            19 -> {
                val api = delegate as AuthSetPersistenceHost.AuthPersistenceWrapper
                var wrapped = ArrayList<Any?>()
                try {
                    val store = api as AuthPersistenceStore
                    val types = ArrayList<Any?>()
                    // Each check that succeeds adds one type, so the list may hold both, one or
                    // none of them.
                    if (store.authenticator.check(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
                        types.add(AuthSetPersistenceHost.AuthPersistenceType.WEAK)
                    }
                    if (store.authenticator.check(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                        types.add(AuthSetPersistenceHost.AuthPersistenceType.STRONG)
                    }
                    // The types list is stored at index 0 even when empty, so an empty list means
                    // neither check succeeded.
                    wrapped.add(0, types)
                } catch (error: Throwable) {
                    wrapped = AuthSetPersistenceHost.wrapError(error)
                }
                reply.reply(wrapped)
            }
            20 -> {
                val api = delegate as AuthTokenHost.AuthTokenWrapper
                var wrapped = ArrayList<Any?>()
                val request = (args as ArrayList<*>)[0] as AuthTokenHost.AuthTokenRequest?
                try {
                    // The request may be null and is passed to getToken as it is.
                    wrapped.add(0, (api as AuthTokenProvider).getToken(request))
                } catch (error: Throwable) {
                    wrapped = AuthTokenHost.wrapError(error)
                }
                reply.reply(wrapped)
            }
            21 -> {
                val api = delegate as PreferencesHost.PreferencesWrapper
                var wrapped = ArrayList<Any?>()
                val argList = args as ArrayList<*>
                val key = argList[0] as String?
                val values = argList[1] as List<Any?>?
                try {
                    val store = api as PreferencesStore
                    // The stored string is a fixed prefix followed by the encoder's output for the
                    // list, and the value that commit() returns is what element 0 carries.
                    wrapped.add(
                        0,
                        store.preferences.edit()
                            .putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + store.listEncoder.encode(values))
                            .commit(),
                    )
                } catch (error: Throwable) {
                    wrapped = PreferencesHost.wrapError(error)
                }
                reply.reply(wrapped)
            }
            22 -> {
                val api = delegate as StorageHost.StorageWrapper
                var wrapped = ArrayList<Any?>()
                val argList = args as ArrayList<*>
                val id = argList[0] as Long?
                val value = argList[1] as Double?
                try {
                    // lookup resolves the id to a reference whose target receives the new playback
                    // parameters.
                    val reference = (api as StorageHostImpl).lookup(id)
                    // A null value throws here and is reported through wrapError. Otherwise the
                    // Double is narrowed to Float, so 1.5 stays exactly 1.5 while 0.1 becomes the
                    // nearest float.
                    val doubleValue: Double = value!!
                    val timestamp = MediaTimestamp(doubleValue.toFloat())
                    reference.target.setPlaybackParameters(timestamp)
                    wrapped.add(0, null)
                } catch (error: Throwable) {
                    wrapped = StorageHost.wrapError(error)
                }
                reply.reply(wrapped)
            }
            24 -> {
                val api = delegate as PigeonGeneratedChannel.PigeonNumericHost
                var wrapped = ArrayList<Any?>()
                val argList = args as ArrayList<*>
                val a = argList[0] as Number?
                val b = argList[1] as Number?
                val c = argList[2] as Boolean?
                try {
                    // Numbers from the channel may arrive as Int or Long, and toLong turns both
                    // into Long, for example Int 7 becomes 7L, while a null argument stays null.
                    val first = a?.toLong()
                    val second = b?.toLong()
                    (api as PigeonNumericCallback).update(first, second, c)
                    wrapped.add(0, null)
                } catch (error: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrapError(error)
                }
                reply.reply(wrapped)
            }
            25 -> {
                val api = delegate as PigeonGeneratedChannel.PigeonFileHost
                var wrapped = ArrayList<Any?>()
                val path = (args as ArrayList<*>)[0] as String?
                try {
                    val store = api as PigeonFileStore
                    val files: List<*> = try {
                        val names = store.assetSource.assetManager.list(path)
                        // A null listing becomes an empty list, and an IOException is rethrown as
                        // RuntimeException carrying only its message, which the outer catch then
                        // wraps.
                        if (names == null) ArrayList<Any?>() else Arrays.asList(*names)
                    } catch (error: IOException) {
                        throw RuntimeException(error.message)
                    }
                    wrapped.add(0, files)
                } catch (error: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrapError(error)
                }
                reply.reply(wrapped)
            }
            26 -> {
                val api = delegate as PigeonGeneratedChannel.PigeonHttpAuthHost
                var wrapped = ArrayList<Any?>()
                val argList = args as ArrayList<*>
                val handlerId = argList[0] as Number?
                val username = argList[1] as String?
                val password = argList[2] as String?
                try {
                    val id = handlerId?.toLong()
                    // The id is converted as in branch 24, and requireNonNull turns an unknown id
                    // into an exception before proceed is called, which the catch wraps into the
                    // reply.
                    val handler = (api as PigeonHttpAuthHandlerHolder).instanceManager.getInstance(id) as HttpAuthHandler?
                    Objects.requireNonNull(handler)
                    handler!!.proceed(username, password)
                    wrapped.add(0, null)
                } catch (error: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrapError(error)
                }
                reply.reply(wrapped)
            }
            else -> {
                // Every kind not matched above lands here, so such an instance must hold this host
                // type or the cast throws.
                val api = delegate as PigeonGeneratedChannel.PigeonWebViewHost
                var wrapped = ArrayList<Any?>()
                val argList = args as ArrayList<*>
                val webViewId = argList[0] as Number?
                val enabled = argList[1] as Boolean?
                try {
                    val id = webViewId?.toLong()
                    val client = (api as ModelRegistry).instanceManager.getInstance(id) as ModelRegistry.Client?
                    Objects.requireNonNull(client)
                    // enabled may be null and is assigned to the client unchanged.
                    client!!.enabled = enabled
                    wrapped.add(0, null)
                } catch (error: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrapError(error)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Calls get once for each notification and stores the result, including null, into the
     * holder's reference.
     */
    override fun onProvided(provider: ProviderSupplier) {
        val holder = delegate as ProviderHolder
        val result = provider.get() as ProviderResult?
        holder.reference.set(result)
    }

    /**
     * For kind 2 the delegate is reported to the notified listener as the new session, and for any
     * other kind it is reported as the changed track.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                val session = delegate as MediaSession?
                val events = listener as MediaPlayerListener.MediaPlayerEvents
                events.onSessionChanged(session)
            }
            else -> {
                val track = delegate as MediaTrack?
                (listener as MediaPlayerListener.MediaPlayerEvents).onTrackChanged(track)
            }
        }
    }

    /**
     * The input is first passed to ScaleMath.clamp together with the holder's min and max, and
     * only that result is given to the holder's function.
     */
    override fun scale(startSeconds: Double): Double {
        val api = delegate as ScaleHolder
        return api.function.scale(ScaleMath.clamp(startSeconds, api.min, api.max))
    }

    /**
     * Always throws, using the delegate string as the failure message, so no value is ever
     * returned.
     */
    override fun throwError(): Any? {
        val message = delegate as String?
        throw RuntimeFailure(message)
    }

    /**
     * A failed task's exception, which may be null, is converted by AuthErrors.fromException
     * before it reaches error.
     */
    override fun onComplete(task: Task<Any?>) {
        val callback = delegate as CredentialApi.TaskCallback
        if (task.isSuccessful) {
            callback.success()
        } else {
            callback.error(AuthErrors.fromException(task.exception))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val api = delegate as (Any?) -> Unit
                api(result)
            }
            8 -> {
                val holder = delegate as MessagingTokenFetcher.Holder
                val token = (result as FirebaseTokenResult).token
                (holder as MessagingTokenListener).onToken(token)
            }
            else -> {
                val messaging = delegate as FirebaseMessaging
                val subscriber = result as TopicsSubscriber?
                val autoInit = messaging.autoInit
                // The flag is read while holding the lock on autoInit. When autoInitEnabled is null,
                // the value comes from isDataCollectionDefaultEnabled() instead.
                val enabled = synchronized(autoInit) {
                    // initialize runs under the same lock and before the flag is read.
                    autoInit.initialize()
                    val flag = autoInit.autoInitEnabled
                    flag ?: autoInit.messaging.firebaseApp.isDataCollectionDefaultEnabled()
                }
                // startTopicsSyncIfNecessary() runs only when the flag resolves to true, and the subscriber must be
                // non-null at that point.
                if (enabled) {
                    subscriber!!.startTopicsSyncIfNecessary()
                }
            }
        }
    }
}
