/*
 * Routes callbacks from many listener and channel interfaces to one captured object: each method
 * casts target to the type that kind selects and forwards the event, so a call whose cast does not
 * fit target throws ClassCastException. The handlers in onMessage unpack an ArrayList of arguments
 * and run host-side work on the cast target. They answer through reply.deliver with either a
 * one-element result list or the list that the matching wrapError or wrap builds from the thrown
 * error. Task, failure and success callbacks turn completion states into success or error calls on
 * result objects, and handleClusterTap sends a tapped cluster back over a named message channel.
 * The only state is target and kind, both fixed at construction.
 */
package app.channel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.RemoteException
import android.view.View
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebStorage
import androidx.credentials.playservices.HiddenActivity
import auth.AuthCredentialMapper
import auth.AuthErrors
import auth.AuthInstances
import auth.AuthTaskCallback
import auth.GeneratedAuthApi
import authsdk.AuthClient
import authsdk.FirebaseCredential
import channels.MessageChannel
import clustering.MarkerCluster
import clusterview.ClusterRenderer
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import components.ComponentInstance
import credentials.RetryPolicy
import deferred.DeferredProxy
import events.EventSource
import gmsauth.TokenStore
import googlemap.MapHandle
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ScheduledFuture
import kotlin.math.pow
import location.LocationReceiver
import mapdelegate.SettingsDelegate
import mapmodel.MapMarker
import mapmodel.RemoteCallException
import maps.ClusterController
import maps.ClusterConverter
import maps.ClusterMarker
import maps.ClusterReplyHandler
import maps.MapInspectorImpl
import maps.SnapshotApi
import maps.VoidResult
import messaging.MessagingPigeon
import messaging.MessagingReply
import messaging.MessagingTokenHelper
import pathprovider.PathProviderImpl
import pathprovider.PathProviderPigeon
import playback.PlaybackSnapshot
import player.MediaPlayerListener
import androidx.media3.common.util.ListenerSet
import prefs.PreferencesHost
import prefs.PreferencesStore
import providers.DeferredValue
import providers.ProviderSource
import runnables.IndexedRunnable
import signin.SignInPigeon
import signin.SignInPlugin
import storage.StorageHost
import storage.StorageHostImpl
import taskutil.TaskFailures
import urllauncher.UrlLauncher
import urllauncher.UrlLauncherPigeon
import util.PathUtil
import util.ViewTree
import webview.InstanceRegistryHost
import webview.PigeonGeneratedChannel
import webview.SettingsProxy
import webview.WebStorageProxy
import webview.WebViewHostImpl

/**
 * Shared callback holder: [kind] selects which behaviour applies to the captured [target].
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ChannelSource, OnFailureListener, ListenerSet.Event<Any?>, OnSuccessListener<Any?>, EventSource.Listener,
    DeferredValue.ProviderCallback, OnCompleteListener<Any?>, MapHandle.MarkerClickListener, MessageChannel.ResultCallback,
    MessageChannel.MessageHandler<Any?>, PigeonGeneratedChannel.ChromeClientFlutterApi.Reply, ViewTree.Visitor {

    /**
     * Kinds 0x15, 0x17, 0x18 and 0x1B only acknowledge their reply with null and ignore o; every
     * other kind treats target as a JsResult.
     */
    override fun onResult(o: Any?) {
        when (kind) {
            0x15 -> (target as PigeonGeneratedChannel.ResultFlutterApi.Reply).onResult(null)
            0x17 -> (target as PigeonGeneratedChannel.ClientFlutterApi.Reply).onResult(null)
            0x18 -> (target as PigeonGeneratedChannel.ChromeClientFlutterApi.Reply).onResult(null)
            0x1B -> (target as PigeonGeneratedChannel.ChannelFlutterApi.Reply).onResult(null)
            else -> {
                // Here o must be a non-null Boolean: true confirms the JavaScript dialog result
                // and false cancels it.
                val confirmed = o as Boolean
                if (confirmed) (target as JsResult).confirm()
                else (target as JsResult).cancel()
            }
        }
    }

    /**
     * target must be an array of classes. The loop stops at the first class the view is an
     * instance of, so a subclass view matches a listed superclass, and an empty array yields
     * false.
     */
    override fun matchesAnyClass(view: View): Boolean {
        var found = false
        @Suppress("UNCHECKED_CAST")
        for (cls in target as Array<Class<*>>) {
            if (cls.isInstance(view)) { found = true; break }
        }
        return found
    }

    /**
     * Each branch reads its arguments by position from o, so o must be an ArrayList with at least
     * as many elements as that branch reads; the else branch covers every kind not listed.
     */
    override fun onMessage(o: Any?, reply: MessageChannel.Reply<Any?>) {
        when (kind) {
            0xC -> { // 12
                val mArgs = o as ArrayList<*>
                // Argument 0 is the key into AuthInstances.instances and argument 1 is passed to
                // configure; this branch does not use target.
                val key = mArgs[0] as String?
                val value = mArgs[1] as String?
                val reply2 = AuthTaskCallback((ArrayList<Any?>() as MutableList<Any?>) as ArrayList<Any?>, reply)
                val x = AuthInstances.instances[key]
                (x as AuthClient).configure(value)
                reply2.complete()
            }
            0xD -> { // 13
                val cb = target as MessagingPigeon.Holder
                val wrapped = ArrayList<Any?>()
                val messagingReply = MessagingReply(wrapped, reply)
                val helper = cb as MessagingTokenHelper
                val taskSource = TaskCompletionSource<Any?>()
                // taskSource is handed both to the runnable on FlutterFirebasePlugin's cached
                // thread pool and to completeWith, which ties it to messagingReply; onMessage
                // itself does not wait on the pool.
                FlutterFirebasePlugin.cachedThreadPool.execute(IndexedRunnable(13, helper, taskSource))
                MessagingTokenHelper.completeWith(taskSource, messagingReply)
            }
            0xE -> { // 14
                val cb = target as SnapshotApi.Holder
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                try {
                    val wrapper = cb as MapInspectorImpl
                    val settings = wrapper.map.getSettings()
                    // A RemoteException from the settings delegate is rethrown as
                    // RemoteCallException, so the outer catch wraps it like any other failure.
                    val enabled = try {
                        (settings.delegate as SettingsDelegate).isSettingEnabled()
                    } catch (e: RemoteException) {
                        throw RemoteCallException(e)
                    }
                    // On success the reply is a one-element list holding the Boolean flag.
                    wrapped.add(0, enabled)
                } catch (t: Throwable) {
                    wrapped = SnapshotApi.wrapError(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            0x10 -> { // 16
                val cb = target as SignInPigeon.Wrapper
                val mArgs = o as ArrayList<*>
                val arg = mArgs[0] as String?
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                try {
                    val holder = cb as SignInPlugin.Delegate
                    try {
                        // Any exception from clearing the token becomes a SignInPigeon.Failure
                        // with code "exception" and the original message, which the outer catch
                        // then wraps.
                        TokenStore.clearToken(holder.context, arg)
                    } catch (e: Exception) {
                        throw SignInPigeon.Failure("exception", e.message)
                    }
                    // A null first element signals success for this void call.
                    wrapped.add(0, null)
                } catch (t: Throwable) {
                    wrapped = SignInPigeon.wrapError(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            0x11 -> { // 17
                val cb = target as PathProviderPigeon.HostApi
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                try {
                    val helper = cb as PathProviderImpl
                    val ctx = helper.context
                    // Mode 0 is Context.MODE_PRIVATE. Android prefixes getDir directories with
                    // app_, so both this call and the fallback under PathUtil.dataDirectory(ctx)
                    // point at a directory named app_flutter.
                    val dir = ctx.getDir("flutter", 0)
                    val dirResult = dir ?: File(PathUtil.dataDirectory(ctx), "app_flutter")
                    wrapped.add(0, dirResult.path)
                } catch (t: Throwable) {
                    wrapped = PathProviderPigeon.wrapError(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            0x12 -> { // 18
                val cb = target as PreferencesHost.Api
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                val mArgs = o as ArrayList<*>
                val key = mArgs[0] as String?
                val version = mArgs[1] as String?
                try {
                    // Arguments 0 and 1 go straight to PreferencesStore.read, and its value
                    // becomes the single reply element. Because the cast of target sits inside the
                    // try, a wrong target also comes back as a wrapped error.
                    wrapped.add(0, (cb as PreferencesStore).read(key, version))
                } catch (t: Throwable) {
                    wrapped = PreferencesHost.wrapError(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            0x13 -> { // 19
                val cb = target as UrlLauncherPigeon.HostApi
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                val mArgs = o as ArrayList<*>
                val url = mArgs[0] as String?
                @Suppress("UNCHECKED_CAST")
                val headers = mArgs[1] as MutableMap<String?, String?>?
                try {
                    val launcher = cb as UrlLauncher
                    // With no attached activity, the caller gets ActivityMissingError in the error
                    // list rather than false.
                    if (launcher.activity == null) {
                        throw UrlLauncherPigeon.ActivityMissingError()
                    }
                    // The headers map is attached as a Bundle, built by UrlLauncher.toBundle,
                    // under the browser headers extra.
                    val intent = Intent("android.intent.action.VIEW")
                        .setData(Uri.parse(url))
                        .putExtra("com.android.browser.headers", UrlLauncher.toBundle(headers))
                    var success = false
                    // Only ActivityNotFoundException maps to false, meaning no app handles the
                    // URL; any other launch error reaches the outer catch and becomes an error
                    // reply.
                    try {
                        launcher.activity.startActivity(intent)
                        success = true
                    } catch (e: ActivityNotFoundException) {
                        success = false
                    }
                    wrapped.add(0, success)
                } catch (t: Throwable) {
                    wrapped = UrlLauncherPigeon.wrapError(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            0x14 -> { // 20
                val cb = target as StorageHost.Api
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                val mArgs = o as ArrayList<*>
                val req = mArgs[0] as StorageHost.Request?
                try {
                    wrapped.add(0, (cb as StorageHostImpl).handle(req))
                } catch (t: Throwable) {
                    wrapped = StorageHost.wrapError(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            0x16 -> { // 22
                val cb = target as PigeonGeneratedChannel.Callback
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                val mArgs = o as ArrayList<*>
                // The instance id arrives as any Number, for example an Integer 7, and is widened
                // to Long before the registry lookup; a null id throws at id!! and is reported as
                // an error.
                val idArg = mArgs[0] as Number?
                val id = idArg?.toLong()
                try {
                    val entry = cb as InstanceRegistryHost
                    val registry = entry.registry
                    val instance = registry.getInstance(id!!)
                    // Only PlatformWebView instances are destroyed; instances of any other type
                    // are just dropped from the registry.
                    if (instance is WebViewHostImpl.PlatformWebView) {
                        instance.destroy()
                    }
                    // cleanUp is called first, and then the id's entry is removed from
                    // registry.entries.
                    registry.cleanUp()
                    registry.entries.remove(id)
                    wrapped.add(0, null)
                } catch (t: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrap(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            0x19 -> { // 25
                val cb = target as PigeonGeneratedChannel.Settings
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                val mArgs = o as ArrayList<*>
                val idArg = mArgs[0] as Number?
                val support = mArgs[1] as Boolean?
                val id = idArg?.toLong()
                try {
                    val proxy = cb as SettingsProxy
                    // A missing instance fails requireNonNull and a null support flag fails the
                    // !!; both throw inside the try, so the caller receives a wrapped error.
                    val settings = proxy.registry.getInstance(id!!) as WebSettings?
                    Objects.requireNonNull(settings)
                    settings!!.setSupportMultipleWindows(support!!)
                    wrapped.add(0, null)
                } catch (t: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrap(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
            else -> {
                val cb = target as PigeonGeneratedChannel.Storage
                var wrapped = ArrayList<Any?>() as MutableList<Any?>
                val mArgs = o as ArrayList<*>
                val idArg = mArgs[0] as Number?
                val id = idArg?.toLong()
                try {
                    val proxy = cb as WebStorageProxy
                    // This else branch serves every kind not matched above.
                    // WebStorage.deleteAllData clears the storage used by the JavaScript storage
                    // APIs, and a missing instance becomes a wrapped error.
                    val storage = proxy.registry.getInstance(id!!) as WebStorage?
                    Objects.requireNonNull(storage)
                    storage!!.deleteAllData()
                    wrapped.add(0, null)
                } catch (t: Throwable) {
                    wrapped = PigeonGeneratedChannel.wrap(t) as MutableList<Any?>
                }
                reply.deliver(wrapped)
            }
        }
    }

    /**
     * The provider's value is read with get and stored in the proxy's delegate; get must return a
     * ComponentInstance or the cast throws.
     */
    override fun onValueReady(value: ProviderSource) {
        val holder = target as DeferredProxy
        val component = value.get() as ComponentInstance
        holder.delegate.set(component)
    }

    /**
     * Kind 0x2 passes the snapshot's state to onStateChanged on the listener given as value; any
     * other kind passes the player's current media metadata to onInfoChanged.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0x2 -> {
                val snapshot = target as PlaybackSnapshot
                (value as MediaPlayerListener.Events).onStateChanged(snapshot.state)
            }
            else -> {
                val owner = target as androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener
                (value as MediaPlayerListener.Events).onInfoChanged(owner.player.mediaMetadata)
            }
        }
    }

    /**
     * The curve is piecewise. At or above threshold the result is (scale*x + offset)^gamma +
     * powerOffset; below it, the result is the straight line linearScale*x + linearOffset. For
     * example, with threshold 0.5, scale 1, offset 0, gamma 2 and powerOffset 0, x = 0.5 gives
     * 0.25, while x = 0.4 takes the linear branch.
     */
    override fun evaluateCurve(x: Double): Double {
        val params = target as CurveParameters
        return when {
            x >= params.threshold -> (params.scale * x + params.offset).pow(params.gamma) + params.powerOffset
            else -> params.linearScale * x + params.linearOffset
        }
    }

    override fun onComplete(completedTask: Task<Any?>) {
        when (kind) {
            // Kind 8 cancels the future whatever the task's outcome; with cancel(false), a run
            // that is already executing is not interrupted.
            8 -> (target as ScheduledFuture<*>).cancel(false)
            10 -> {
                val s = target as GeneratedAuthApi.VoidResult
                // Kind 10 reports void success, or maps the task's exception to an error through
                // AuthErrors.toFlutterError.
                if (completedTask.isSuccessful) {
                    s.success()
                } else {
                    s.error(AuthErrors.toFlutterError(completedTask.exception))
                }
            }
            11 -> {
                val r = target as GeneratedAuthApi.Result
                if (completedTask.isSuccessful) {
                    // Kind 11 converts a successful result, which must be a FirebaseCredential,
                    // into a message, and TaskFailures.forward handles failures. Any other kind
                    // goes to the sign-in delegate's onTaskComplete.
                    val t = completedTask.result
                    val mapped = AuthCredentialMapper.toMessage(t as FirebaseCredential)
                    r.success(mapped)
                } else {
                    TaskFailures.forward(completedTask, r)
                }
            }
            else -> (target as SignInPlugin.Delegate).onTaskComplete(completedTask)
        }
    }

    override fun onFailure(exception: Exception) {
        // resultReceiver must already be set when a failure arrives; otherwise the !! throws.
        val receiver = (target as HiddenActivity).resultReceiver!!
        var type: String
        // Only an ApiException whose status code is in RetryPolicy.retryableCodes is reported as
        // GET_INTERRUPTED; every other exception yields GET_NO_CREDENTIALS.
        if (exception !is ApiException) {
            type = "GET_NO_CREDENTIALS"
        } else {
            type = if (RetryPolicy.retryableCodes.contains(exception.statusCode)) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
        }
        (target as HiddenActivity).setupFailure(
            receiver,
            type,
            "During begin sign in, failure response from one tap: " + exception.message
        )
    }

    /**
     * The success value must be a Location, which is handed to the LocationReceiver.
     */
    override fun onSuccess(location: Any?) {
        (target as LocationReceiver).onLocation(location as Location)
    }

    /**
     * Always returns false, whether or not a message was sent.
     */
    override fun handleClusterTap(marker: MapMarker): Boolean {
        val renderer = target as ClusterRenderer
        val tapListener = renderer.clickListener
        if (tapListener != null) {
            // The tapped marker is looked up in clusterByMarker; if the marker has no entry, the
            // null fails the cast to MarkerCluster and throws.
            val cluster = renderer.clusterMarkers.clusterByMarker[marker] as MarkerCluster
            val options = tapListener as ClusterController
            // An empty cluster sends nothing. Otherwise the first item's managerId is passed with
            // the cluster to ClusterConverter.toMessage.
            if (cluster.getSize() > 0) {
                val first = cluster.items().toTypedArray()[0]
                val clusterItem = ClusterConverter.toMessage(
                    (first as ClusterMarker).managerId, cluster
                )
                val noReply = VoidResult()
                val channel = options.callbackApi
                // The callback API's suffix is appended to the fixed channel name, so the message
                // goes to the channel matching that suffix.
                val channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onClusterTap" +
                    channel.channelSuffix
                val codec = SnapshotApi.Codec.INSTANCE
                val sender = MessageChannel<Any?>(channel.messenger, channelName, codec, null)
                val list = Collections.singletonList(clusterItem)
                // The cluster message is sent as a one-element argument list, and the reply
                // handler gets noReply and the channel name.
                sender.send(ArrayList(list), ClusterReplyHandler(noReply, channelName, 1))
            }
        }
        return false
    }
}
