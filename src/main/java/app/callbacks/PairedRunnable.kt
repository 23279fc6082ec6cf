/*
 * Packs many small deferred actions into one Runnable: kind picks the action, and first and second
 * carry its two inputs, each cast to the type that action expects. The branches share no state;
 * each run reads or changes only the objects passed in. A wrong pairing of kind and inputs fails
 * when run, not when built. The branches that complete a TaskCompletionSource send any exception
 * to setException, so the waiting side still gets an answer.
 */
package app.callbacks

import analytics.AnalyticsHost
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.ExoPlayerImplInternal
import androidx.media3.exoplayer.MediaSourceList
import androidx.media3.exoplayer.rtsp.RtspMessageChannel
import audio.AudioListener
import audio.OutputSink
import authplugin.UserParser
import channels.MessageChannel
import channels.StandardCodec
import checks.Checks
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import firebaseapp.AppInstance
import app.core.MultiTypeHandler
import instanceid.InstanceIdCallable
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import messaging.TokenReply
import playback.ConcatenatedTimeline
import playback.DecoderStats
import queue.TaskQueue
import relay.Relay
import replies.ReplyAdapter
import reporting.ErrorSource
import source.PlaybackSource
import streaming.PlaylistLoader
import tasks.QueuedTask
import video.TextureSurfaceHost
import webview.ScriptChannel

/**
 * kind is matched against fixed codes in run; codes without a branch, such as 2 and 3, fall to the
 * last branch, which expects a ScriptChannel in first and a String message in second.
 */
class PairedRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { val activity = first as ComponentActivity; val dispatcher = second as OnBackPressedDispatcher; activity.addObserverForBackInvoker(dispatcher) }
            // A tag id of -1 means that tag is not used; otherwise every view gets the current
            // System.nanoTime() under setsTag, and its clearsTag entry is set to null.
            1 -> { val transition = first as androidx.constraintlayout.motion.widget.ViewTransition; val views = second as Array<View>; if (transition.setsTag != -1 ) { for (view in views) { view.setTag(transition.setsTag, java.lang.System.nanoTime()) } }; if (transition.clearsTag != -1 ) { for (view in views) { view.setTag(transition.clearsTag, null) } } }
            // The operation is dropped from both the pending and the running list, so it is gone
            // whichever stage it had reached.
            4 -> { val controller = first as SpecialEffectsController; val operation = second as SpecialEffectsController.Operation; controller.pendingOperations.remove(operation); controller.runningOperations.remove(operation) }
            5 -> {
                val player = first as ExoPlayerImpl
                val update = second as ExoPlayerImplInternal.PlaybackInfoUpdate
                // Acks from this update are subtracted first, and the info is applied only once
                // the count reaches zero; an update that arrives while other operations are
                // unacknowledged only records its discontinuity. Example: with 2 pending acks, an
                // update carrying 1 leaves 1, so nothing is applied yet.
                player.pendingOperationAcks -= update.operationAcks
                val pending = player.pendingOperationAcks
                // The discontinuity flag and reason stay set across updates until the update that
                // brings the count to zero uses them.
                if (update.positionDiscontinuity) { player.pendingDiscontinuityReason = update.discontinuityReason; player.pendingDiscontinuity = true }
                if (pending == 0) {
                    val timeline = update.playbackInfo.timeline
                    // Going from a non-empty to an empty timeline clears the masked window to
                    // index -1 at position 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) { player.maskingWindowIndex = -1; player.maskingWindowPositionMs = 0L }
                    if (!timeline.isEmpty()) {
                        // The new timeline is cast to ConcatenatedTimeline and its children are
                        // copied one-for-one into the snapshots, so checkState is first given the
                        // condition that both counts match.
                        val timelines = Arrays.asList(*(timeline as ConcatenatedTimeline).childTimelines)
                        Checks.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (index in 0 until timelines.size) { player.mediaSourceHolderSnapshots[index].timeline = timelines[index] }
                    }
                    var discontinuity = true
                    val startPositionUs: Long
                    if (player.pendingDiscontinuity) {
                        // No discontinuity is reported when the update stays in the same period
                        // and starts exactly where the player already is.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId && update.playbackInfo.startPositionUs == player.playbackInfo.positionUs) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // For a non-ad period the start is moved from period time into window
                            // time by adding the period's offset. For example, 2,000,000 us into a
                            // period that begins 500,000 us into the window gives 2,500,000 us.
                            // Ads and empty timelines keep the raw start.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val state = update.playbackInfo
                                val periodId = state.periodId
                                val positionUs = state.startPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                timeline.getPeriodByUid(periodUid, period)
                                startPositionUs = positionUs + period.positionInWindowUs
                            } else {
                                startPositionUs = update.playbackInfo.startPositionUs
                            }
                        } else {
                            // Without a discontinuity the start position is this fixed value, the
                            // same one used when no discontinuity was pending.
                            startPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuity = false
                        startPositionUs = -9223372036854775807L
                    }
                    // The flag is cleared before updatePlaybackInfo, so a later update starts
                    // without it.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(update.playbackInfo, 1, discontinuity, player.pendingDiscontinuityReason, startPositionUs, -1, false)
                }
            }
            // Both parts of the pair are cast to nullable types, so a pair holding nulls is passed
            // on as nulls.
            6 -> { val handler = first as MediaSourceList.ForwardingEventListener; val pair = second as Pair<*, *>; val windowIndex = pair.first as Int?; val periodId = pair.second as PlaybackSource.PeriodId?; handler.mediaSourceList.eventListener.Y(windowIndex, periodId) }
            // Entering and leaving the counters' monitor waits until no other thread holds it, and
            // only then does the listener receive them.
            7 -> { val dispatcher = first as AudioListener.Dispatcher; val counters = second as DecoderStats; synchronized (counters) {}; dispatcher.listener.onDisabled(counters) }
            8 -> { val dispatcher = first as AudioListener.Dispatcher; val config = second as OutputSink.TrackConfig; dispatcher.listener.onSinkConfigured(config) }
            9 -> { val bundle = first as PlaylistLoader.PlaylistBundle; val uri = second as Uri
                bundle.loadPending = false; bundle.loadPlaylist(uri) }
            10 -> { val handle = first as RtspMessageChannel.Receiver; val lines = second as List<String?>; RtspMessageChannel.Receiver.deliverMessage(handle, lines) }
            // The new Surface is stored and announced before the old texture and surface are
            // released, so listeners move to the new surface first. Either old value may be null,
            // and the null-safe calls then skip the release.
            11 -> { val host = first as TextureSurfaceHost; val texture = second as SurfaceTexture; val oldTexture = host.surfaceTexture; val oldSurface = host.surface; val surface = Surface(texture); host.surfaceTexture = texture; host.surface = surface; for (listener in host.listeners) { listener.onSurfaceChanged(surface) }; oldTexture?.release(); oldSurface?.release() }
            12 -> { val callback = first as ErrorSource.Callback; val message = second as String?; callback.onError(message) }
            // second is forwarded as is, whatever its type, including null.
            13 -> { val forwarder = first as Relay.Forwarder; forwarder.target.deliver(second) }
            14 -> { val queue = first as TaskQueue; val task = second as QueuedTask; queue.process(task) }
            15 -> {
                val host = first as AnalyticsHost
                val completion = second as TaskCompletionSource<String>
                try {
                    val analytics = host.analytics
                    val task: Task<String> = try {
                        // The callable runs on the analytics executor. If scheduling itself
                        // throws, the error is logged and turned into a failed task, so both paths
                        // end at the same await.
                        Tasks.call(analytics.executor, InstanceIdCallable(analytics))
                    } catch (e: RuntimeException) {
                        analytics.monitor.log(5, "Failed to schedule task for getAppInstanceId", null, null, null)
                        Tasks.forException(e)
                    }
                    // Tasks.await blocks this thread until the task ends; a failed task throws
                    // here and the error is passed to setException below.
                    completion.setResult(Tasks.await(task))
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            // Only values that exist are put in the map, so with no signed-in user and no language
            // code the result is an empty map; any exception goes to setException.
            16 -> { val app = first as AppInstance; val completion = second as TaskCompletionSource<Any?>; try { val map: MutableMap<String, Any?> = HashMap(); val auth: FirebaseAuth = FirebaseAuth.getInstance(app); val currentUser = auth.currentUser; val languageCode = auth.languageCode; val userDetails = if (currentUser != null) UserParser.parseUser(currentUser) else null; if (languageCode != null) map.put("APP_LANGUAGE_CODE", languageCode); if (userDetails != null) map.put("APP_CURRENT_USER", UserParser.encode(userDetails)); completion.setResult(map) } catch (e: Exception) { completion.setException(e) } }
            // first is not read; the thread blocks until the messaging token is ready and then
            // wraps it in a TokenReply.
            17 -> { val completion = second as TaskCompletionSource<TokenReply>; try { val token: String = Tasks.await<String>(FirebaseMessaging.getInstance().getToken()); completion.setResult(TokenReply(token)) } catch (e: Exception) { completion.setException(e) } }
            else -> { val channel = first as ScriptChannel; val message = second as String?; val handler = MultiTypeHandler(17); val callbacks = channel.callbacks; val identifier = callbacks.instanceManager.getIdentifier(channel); if (identifier == null) { throw java.lang.IllegalStateException("Could not find identifier for JavaScriptChannel."); }; val codec = StandardCodec(); val messageChannel = MessageChannel<Any?>(callbacks.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage", codec, null); val args: List<Serializable?> = Arrays.asList<Serializable?>(identifier, message); messageChannel.send(ArrayList(args), ReplyAdapter(handler, 4)) }
        }
    }
}
