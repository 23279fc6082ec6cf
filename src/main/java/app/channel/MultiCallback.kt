/*
 * Adapts one object to many callback interfaces: each override casts the captured target to the
 * type that callback needs and then acts on it. The overrides for channel results, channel
 * messages and task completion choose their behaviour by kind. Channel message branches read
 * positional arguments from the incoming list, call a host object, and reply with a list holding
 * the result at index 0, or with a list built by a wrapError helper when the call throws. Task
 * listeners turn a Task's success or failure into calls on a result or handler object. The target
 * must match the cast used by the chosen kind and method, or the cast throws ClassCastException.
 */
package app.channel

import accounts.AccountStore
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.WebSettings
import android.webkit.WebStorage
import callbacks.CompletionCallback
import channels.MessageChannel
import unnamed.PigeonUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import dirs.ContextDirs
import eventstore.EventStore
import firebaseplugin.CoreApi
import firebaseplugin.PluginImpl
import firebaseplugin.ResultReply
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.Objects
import com.google.gson.JsonIOException
import androidx.media3.common.util.ListenerSet
import location.LocationHolder
import location.ServiceCheckHandler
import locationerrors.ErrorCode
import locationsettings.SettingsResponse
import locationsettings.SettingsResult
import lookups.LookupImpl
import lookups.LookupMessages
import mapcontrol.MapController
import mapobjects.MapObject
import maps.MapClient
import mapsplugin.SnapshotApi
import messaging.CallbackImpl
import messaging.MessagingTokenFetcher
import paths.PathMessages
import paths.PathProviderImpl
import playback.Flags
import playback.MediaPlayerListener
import preferences.PigeonOptions
import preferences.PreferenceMessages
import preferences.PreferencesBackend
import preferences.PreferencesImpl
import reflection.ProviderSource
import replies.VoidReply
import runnables.TaskRunnable
import sessionplugin.ExceptionMapper
import sessionplugin.ReplyHandler
import sessionplugin.SessionApi
import sessionplugin.SessionStore
import sessionsdk.SessionFactory
import signin.SignInMessages
import signin.SignInPlugin
import webview.ModelRegistry
import webview.PigeonGeneratedChannel
import webview.ProxyRegistry
import webview.ReplyBridge
import webview.SettingsProxy
import webview.WebStorageProxy

/**
 * Shared implementation of many small callbacks; [kind] selects the behaviour
 * and [target] holds the captured object.
 */
class MultiCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ChannelSource,
    OnSuccessListener<Any?>,
    ListenerSet.IterationFinishedEvent,
    ListenerSet.Event<Any?>,
    OnCompleteListener<Any?>,
    EventStore.Function,
    CompletionCallback,
    OnFailureListener,
    Continuation<Any?, Any?>,
    ProviderSource,
    MapClient.ObjectListener,
    MessageChannel.MessageHandler<Any?>,
    MapClient.SnapshotCallback,
    MessageChannel.ResultCallback {

    /**
     * Whatever result arrives, the captured reply always receives null: kind 23 goes through
     * ReplyBridge viewed as VoidReply, kind 24 through EventApi.Reply, and any other kind through
     * ResultApi.Reply.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            23 -> (target as ReplyBridge as VoidReply).reply(null)
            24 -> (target as PigeonGeneratedChannel.EventApi.Reply).reply(null)
            else -> (target as PigeonGeneratedChannel.ResultApi.Reply).reply(null)
        }
    }

    /**
     * Runs against the database passed in: it first empties log_event_dropped, then records the
     * store clock's current time as last_metrics_upload_ms. It returns null because the caller
     * gets no value from this step.
     */
    override fun apply(input: Any?): Any? {
        val store = target as EventStore
        val database = input as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The time is joined into the SQL text rather than bound as a parameter; a clock reading
        // of 1000 gives "UPDATE global_log_event_state SET last_metrics_upload_ms=1000".
        database.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
        ).execute()
        return null
    }

    override fun onObjectEvent(mapObject: MapObject?) {
        // Only the captured controller's type is checked; nothing else happens here.
        target as MapController
    }

    /**
     * A null bitmap is reported as a "Snapshot failure" error. Otherwise the bitmap is encoded as
     * PNG and the bytes are delivered.
     */
    override fun onSnapshotReady(bitmap: Bitmap?) {
        val result = target as SnapshotApi.Result
        if (bitmap == null) {
            result.error(SnapshotApi.FlutterError(null, "Snapshot failure", "Unable to take snapshot"))
        } else {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val bytes = stream.toByteArray()
            // Recycling comes only after toByteArray has copied the pixels, so success receives a
            // standalone byte array. The bitmap itself can no longer be used after this call.
            bitmap.recycle()
            result.success(bytes)
        }
    }

    /**
     * The target cast only checks the player's type. The listener receives the iteration flags
     * wrapped in EventFlags.
     */
    override fun onIterationFinished(listener: Any?, flags: Flags) {
        target as androidx.media3.exoplayer.ExoPlayerImpl
        (listener as MediaPlayerListener.Callback).onEventFlags(MediaPlayerListener.EventFlags(flags))
    }

    /**
     * The branch taken depends on kind. Every branch replies exactly once, except kind 14, whose
     * reply is sent later when its task completes.
     */
    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        when (kind) {
            12 -> {
                val api = target as SessionApi.HostApi
                val list = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val name = args[0] as String?
                val first = args[1] as String?
                val second = args[2] as String?
                val handler = ReplyHandler(list, reply)
                // An unknown name (a null session) or a failing build is sent back as an error reply.
                try {
                    // An unknown name yields a null session, so the !! throws and the catch sends
                    // an error. When both strings are present build(first, second) is used, and if
                    // either one is null buildDefault() is used.
                    val session = SessionStore.sessions[name] as SessionFactory?
                    handler.success(
                        if (first != null && second != null) session!!.build(first, second) else session!!.buildDefault()
                    )
                } catch (e: Throwable) {
                    handler.error(e)
                }
            }

            // No reply is sent on this thread. Core initialization runs on the cached thread pool
            // and completes source, and forwardResult passes that outcome to the reply once it is
            // available.
            14 -> {
                val api = target as CoreApi.HostApi
                val list = ArrayList<Any?>()
                val result = ResultReply(list, reply)
                val impl = api as PluginImpl
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(runnables.InitializeCoreRunnable(11, impl, source))
                PluginImpl.forwardResult(source, result)
            }

            // Replies true when the account store has a saved account and false when it does not.
            // A failure while reading the store becomes an error reply.
            17 -> {
                val api = target as SignInMessages.HostApi
                var list = ArrayList<Any?>()
                try {
                    list.add(
                        0,
                        AccountStore.getInstance((api as SignInPlugin.Delegate).context).getSavedAccount() != null
                    )
                } catch (e: Throwable) {
                    list = SignInMessages.wrapError(e)
                }
                reply.reply(list)
            }

            // Replies with the path of the app files directory. When filesDir is null, it falls
            // back to a "files" folder under the data directory.
            18 -> {
                val api = target as PathMessages.HostApi
                var list = ArrayList<Any?>()
                try {
                    val context = (api as PathProviderImpl).context
                    val filesDir = context.filesDir
                    list.add(0, (filesDir ?: File(ContextDirs.getDataDir(context), "files")).path)
                } catch (e: Throwable) {
                    list = PathMessages.wrapError(e)
                }
                reply.reply(list)
            }

            // Replies with the Boolean from commit(), which tells whether the write was stored. A
            // null value makes the !! throw, and that throw is sent back as an error reply.
            19 -> {
                val api = target as PreferenceMessages.HostApi
                var list = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val key = args[0] as String?
                val value = args[1] as Boolean?
                try {
                    list.add(0, (api as PreferencesImpl).preferences.edit().putBoolean(key, value!!).commit())
                } catch (e: Throwable) {
                    list = PreferenceMessages.wrapError(e)
                }
                reply.reply(list)
            }

            // The casts run before the try block, so a null or mistyped key, value or options
            // throws out of onMessage. Only failures inside setDouble become error replies.
            20 -> {
                val backend = target as PreferencesBackend
                @Suppress("UNCHECKED_CAST")
                val args = message as List<Any?>
                val key = args[0] as String
                val value = args[1] as Double
                val options = args[2] as PigeonOptions
                // A successful write is wrapped as a null result, so the reply carries no value.
                val wrapped = try {
                    backend.setDouble(key, value, options)
                    PigeonUtils.wrapResult(null)
                } catch (e: Throwable) {
                    PigeonUtils.wrapError(e)
                }
                reply.reply(wrapped)
            }

            21 -> {
                val api = target as LookupMessages.HostApi
                var list = ArrayList<Any?>()
                val key = (message as ArrayList<*>)[0] as String?
                try {
                    list.add(0, (api as LookupImpl).lookup(key))
                } catch (e: Throwable) {
                    list = LookupMessages.wrapError(e)
                }
                reply.reply(list)
            }

            // Looks up the stored GeolocationPermissions.Callback by its id and calls it with
            // origin, allow and retain. An unknown id makes requireNonNull throw, and that throw
            // is sent back as an error reply.
            22 -> {
                val api = target as PigeonGeneratedChannel.GeolocationCallbackHostApi
                var list = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val number = args[0] as Number?
                val origin = args[1] as String?
                val allow = args[2] as Boolean?
                val retain = args[3] as Boolean?
                try {
                    // The codec may deliver the id as Int or Long, so the id is read as a Number
                    // and converted to Long. A missing id stays null, and the lookup then finds no
                    // instance.
                    val id = number?.toLong()
                    val callback =
                        (api as ModelRegistry).instanceManager.getInstance(id) as GeolocationPermissions.Callback?
                    Objects.requireNonNull(callback)
                    callback!!.invoke(origin, allow!!, retain!!)
                    list.add(0, null)
                } catch (e: Throwable) {
                    list = PigeonGeneratedChannel.wrapError(e)
                }
                reply.reply(list)
            }

            // Sets the enabled flag on the ChromeClient stored under the given id. A missing
            // client or a null flag throws, and the throw becomes an error reply.
            25 -> {
                val api = target as PigeonGeneratedChannel.ChromeClientHostApi
                var list = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val number = args[0] as Number?
                val enabled = args[1] as Boolean?
                try {
                    val id = number?.toLong()
                    val client = (api as ProxyRegistry).instanceManager.getInstance(id) as ProxyRegistry.ChromeClient?
                    Objects.requireNonNull(client)
                    client!!.enabled = enabled!!
                    list.add(0, null)
                } catch (e: Throwable) {
                    list = PigeonGeneratedChannel.wrapError(e)
                }
                reply.reply(list)
            }

            // Applies the allow flag to setJavaScriptCanOpenWindowsAutomatically on the
            // WebSettings stored under the id. The reply holds null at index 0 when this succeeds.
            26 -> {
                val api = target as PigeonGeneratedChannel.WebSettingsHostApi
                var list = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val number = args[0] as Number?
                val allow = args[1] as Boolean?
                try {
                    val id = number?.toLong()
                    val settings = (api as SettingsProxy).instanceManager.getInstance(id) as WebSettings?
                    Objects.requireNonNull(settings)
                    settings!!.setJavaScriptCanOpenWindowsAutomatically(allow!!)
                    list.add(0, null)
                } catch (e: Throwable) {
                    list = PigeonGeneratedChannel.wrapError(e)
                }
                reply.reply(list)
            }

            else -> {
                // Registers the process-wide WebStorage instance under the id chosen by the
                // caller. A null id makes the !! throw, and that throw is sent back as an error
                // reply.
                val api = target as PigeonGeneratedChannel.WebStorageHostApi
                var list = ArrayList<Any?>()
                val number = (message as ArrayList<*>)[0] as Number?
                try {
                    val id = number?.toLong()
                    val proxy = api as WebStorageProxy
                    val storage = WebStorage.getInstance()
                    proxy.instanceManager.addInstance(storage, id!!)
                    list.add(0, null)
                } catch (e: Throwable) {
                    list = PigeonGeneratedChannel.wrapError(e)
                }
                reply.reply(list)
            }
        }
    }

    /**
     * Hands the captured list to the listener's onItems unchanged.
     */
    override fun invoke(listener: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = target as List<Nothing>
        (listener as MediaPlayerListener.Callback).onItems(items)
    }

    /**
     * Evaluates a piecewise curve. From threshold upward the result is (scale·x + offset)^gamma,
     * and below threshold it is x·linearSlope. With scale 1, offset 0, gamma 2 and threshold 0.5,
     * x = 0.6 gives 0.36; with linearSlope 0.1, x = 0.2 gives 0.02.
     */
    override fun evaluate(x: Double): Double {
        val params = target as TransferParameters
        val scale = params.scale
        return if (x >= params.threshold) {
            Math.pow(scale * x + params.offset, params.gamma)
        } else {
            x * params.linearSlope
        }
    }

    override fun construct(): Any? {
        val type = target as Type
        // EnumMap needs a concrete key class. So the type must be parameterized, and its first
        // argument must be a Class, not a wildcard or type variable. Anything else throws
        // JsonIOException.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    /**
     * The branch taken depends on kind. Each branch reports the task's outcome to the object
     * captured in target.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // A failed task, or a successful task with a null response, is reported as the
            // locationServicesDisabled error. Otherwise the services check passes when either GPS
            // or network location is usable.
            4 -> {
                val holder = target as LocationHolder
                val successful = task.isSuccessful
                val locationServicesDisabled = ErrorCode.locationServicesDisabled
                if (!successful) {
                    val handler = holder as ServiceCheckHandler
                    handler.result.error(
                        null,
                        locationServicesDisabled.toString(),
                        locationServicesDisabled.description()
                    )
                    return
                }
                val response = task.result as SettingsResponse?
                if (response != null) {
                    val states = (response.response as SettingsResult).states
                    // Null states count as both providers being unusable, which leads to
                    // onServiceResult(false).
                    val gpsUsable = states != null && states.gpsUsable
                    val networkUsable = states != null && states.networkUsable
                    (holder as ServiceCheckHandler).onServiceResult(gpsUsable || networkUsable)
                } else {
                    val handler = holder as ServiceCheckHandler
                    handler.result.error(
                        null,
                        locationServicesDisabled.toString(),
                        locationServicesDisabled.description()
                    )
                }
            }

            11 -> {
                val result = target as SessionApi.VoidResult
                if (task.isSuccessful) {
                    result.success()
                } else {
                    // The task's exception is converted by ExceptionMapper before it reaches the
                    // result.
                    result.error(ExceptionMapper.convert(task.exception))
                }
            }

            13 -> {
                val result = target as CoreApi.Result
                if (task.isSuccessful) {
                    // On success the task's own result value is passed through unchanged.
                    result.success(task.result)
                } else {
                    result.error(task.exception)
                }
            }

            else -> {
                // On success the pending operation's callback is invoked and the operation is then
                // cleared. If no callback is pending, requireNonNull throws before anything is
                // cleared. On failure the delegate reports a "status" error.
                val delegate = target as SignInPlugin.Delegate
                if (task.isSuccessful) {
                    val callback = delegate.pendingOperation.callback
                    Objects.requireNonNull(callback)
                    callback.success()
                    delegate.pendingOperation = null
                } else {
                    delegate.finishWithError("status", "Failed to disconnect.")
                }
            }
        }
    }

    /**
     * Only the exception's message, which may be null, is passed on. TaskRunnable delivers it to
     * the delegate on the callback's executor.
     */
    override fun onFailure(e: Exception) {
        val callback = target as MessagingTokenFetcher.Callback
        val message = e.message
        val impl = callback as CallbackImpl
        impl.executor.execute(TaskRunnable(12, impl.delegate, message))
    }

    /**
     * Calls the captured function with the task result and discards whatever it returns.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    /**
     * getResult rethrows an IOException from the failed task unchanged. A null Bundle is turned
     * into SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Returns registration_id when it is present, or else unregistered. When both are missing,
        // the error field decides which IOException is thrown.
        var value = result.getString("registration_id")
        if (value == null) {
            value = result.getString("unregistered")
            if (value == null) {
                val error = result.getString("error")
                // The error code "RST" becomes INSTANCE_ID_RESET, and any other error text is
                // thrown as the message as it stands.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // The new Throwable adds a stack trace to the log entry before the fallback
                // SERVICE_NOT_AVAILABLE is thrown.
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return value
    }
}
