/*
 * Drives PairedRunnable, which takes a kind number, a target and one argument and acts on the pair
 * when run. Each test builds real or stubbed targets, runs one or more kinds on the test thread
 * (or another thread where the main thread matters), and compares what the targets record or
 * return; most append to got and compare the whole list. Kinds covered include back dispatch
 * wiring, view tags, fragment operations, player playback info, forwarded events, surface
 * replacement, fetches completed through a TaskCompletionSource, auth state, and script channel
 * messages.
 */
package app.callbacks

import analytics.AnalyticsPlugin
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.util.Pair
import android.view.*
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.exoplayer.*
import androidx.media3.exoplayer.ExoPlayerImpl.MediaSourceHolderSnapshot
import androidx.media3.exoplayer.rtsp.RtspMessageChannel
import appcore.AppInstance
import audio.*
import calls.PendingCall
import channels.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.*
import com.google.firebase.messaging.FirebaseMessaging
import decoder.DecodeStats
import java.util.concurrent.RejectedExecutionException
import kotlin.concurrent.thread
import mediacommon.Timeline
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import playback.ConcatenatedTimeline
import queue.TaskQueue
import relay.Relay
import reporting.ErrorSource
import source.PlaybackSource.PeriodId
import streaming.PlaylistLoader
import video.TextureSurfaceHost
import webview.*

@RunWith(RobolectricTestRunner::class)
class PairedRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    private val got = ArrayList<Any?>()

    @Test
    fun backDispatcherWired() {
        val controller = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java)
        val dispatcher = OnBackPressedDispatcher(null)
        dispatcher.addCallback(object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {} })
        // Kind 0 attaches the dispatcher to the activity so that, once the window exists, the
        // dispatcher's enabled callback is registered with it.
        PairedRunnable(0, controller.get(), dispatcher).run()
        // setup() builds the window after the run, so the registration must hold until the view
        // root exists.
        assertNotNull(controller.setup().get().window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback)
    }

    @Test
    fun viewTagsAndOperation() {
        val view = View(context)
        val transition = ViewTransition().apply { setsTag = 0x7f0a0001; clearsTag = 0x7f0a0002 }
        view.setTag(transition.clearsTag, "old")
        // Kind 1 sets a Long tag under setsTag and removes the "old" tag under clearsTag on each
        // view in the array.
        PairedRunnable(1, transition, arrayOf(view)).run()
        val controller = SpecialEffectsController(FrameLayout(context))
        val operation = SpecialEffectsController.Operation().also { controller.pendingOperations += it; controller.runningOperations += it }
        // Kind 4 removes the operation from both the pending and the running lists.
        PairedRunnable(4, controller, operation).run()
        assertTrue(view.getTag(transition.setsTag) is Long && view.getTag(transition.clearsTag) == null && controller.pendingOperations.isEmpty() && controller.runningOperations.isEmpty())
    }

    @Test
    fun playbackInfoUpdate() {
        // Records the discontinuity flag, its reason and the position each handled update passes
        // on, then lets the player handle it as usual.
        val player = object : ExoPlayerImpl() {
            override fun updatePlaybackInfo(p: PlaybackInfo, r: Int, d: Boolean, dr: Int, s: Long, i: Int, x: Boolean) { got.add(listOf(d, dr, s)); super.updatePlaybackInfo(p, r, d, dr, s, i, x) }
        }
        val child = Timeline().apply { periods["p"] = 500_000L }
        player.mediaSourceHolderSnapshots += MediaSourceHolderSnapshot("a")
        // Each update carries period "p" with the given ad index and start, reason 4 and the given
        // acks and jump flag, inside a concatenated wrapper of child unless another timeline is
        // given.
        fun update(acks: Int, ad: Int, start: Long, t: Timeline = ConcatenatedTimeline(child), jump: Boolean = true) =
            PairedRunnable(5, player, ExoPlayerImplInternal.PlaybackInfoUpdate(PlaybackInfo(t, PeriodId("p", ad), start, 0)).apply { operationAcks = acks; positionDiscontinuity = jump; discontinuityReason = 4 }).run()
        // Two acks are pending, so the two updates below are handled as one, and only after the
        // second.
        player.pendingOperationAcks = 2
        // One entry results: the jump with reason 4 at 2_500_000, the 2_000_000 start plus the
        // 500_000 the child timeline stores for "p"; the snapshot also takes the child timeline.
        repeat(2) { update(1, -1, 2_000_000) }
        assertSame(child, player.mediaSourceHolderSnapshots[0].timeline)
        // A start of 0 outside an ad reports no discontinuity, with position Long.MIN_VALUE + 1.
        update(0, -1, 0)
        // With ad index 0 the start 7 is passed on as it is.
        update(0, 0, 7)
        player.maskingWindowIndex = 3
        // An empty timeline without a jump reports no discontinuity and resets the masking window
        // index to -1.
        update(0, -1, 0, Timeline(), false)
        assertEquals(listOf(listOf(true, 4, 2_500_000L), listOf(false, 4, Long.MIN_VALUE + 1), listOf(true, 4, 7L), listOf(false, 4, Long.MIN_VALUE + 1), -1), got + player.maskingWindowIndex)
        player.mediaSourceHolderSnapshots += MediaSourceHolderSnapshot("b")
        // Two snapshots against a concatenated timeline of one child make the update throw.
        assertThrows(IllegalStateException::class.java) { update(0, -1, 0) }
    }

    @Test
    fun handedOn() {
        // Kind 6 forwards the pair's index and null period to the listener.
        PairedRunnable(6, MediaSourceList.ForwardingEventListener(MediaSourceList { i, p -> got.add(listOf(i, p)) }), Pair(2, null)).run()
        val counters = DecodeStats()
        PairedRunnable(7, AudioListener.Dispatcher(null, object : AudioEvents { override fun onDisabled(stats: DecodeStats) { got += stats } }), counters).run()
        val bundle = PlaylistLoader.PlaylistBundle().apply { loadPending = true }
        val uri = Uri.parse("a:b")
        // Kind 9 adds the URI to the bundle's loaded list and clears loadPending.
        PairedRunnable(9, bundle, uri).run()
        PairedRunnable(10, RtspMessageChannel.Receiver { got.add(it) }, listOf("l")).run()
        PairedRunnable(12, ErrorSource.Callback { got += it }, null).run()
        PairedRunnable(13, Relay.Forwarder { got += it }, 5).run()
        // Kind 14 hands the call to the queue, which runs it at once.
        PairedRunnable(14, TaskQueue { it.run() }, PendingCall { got += "t" }).run()
        // Kind 7 passes the same counters object to onDisabled, kinds 10, 12 and 13 pass their
        // argument on unchanged, null included.
        assertEquals(listOf(listOf(2, null), counters, listOf("l"), null, 5, "t", false, listOf(uri)), got + bundle.loadPending + listOf(bundle.loadedUris))
    }

    @Test
    fun surfaceReplaced() {
        val host = TextureSurfaceHost()
        host.surfaceTexture = object : SurfaceTexture(1) { override fun release() { got += "released" } }
        val old = Surface(host.surfaceTexture).also { host.surface = it }
        host.listeners += TextureSurfaceHost.Listener { got += it }
        val texture = SurfaceTexture(2)
        // Kind 11 swaps in the new texture and a new surface for it.
        PairedRunnable(11, host, texture).run()
        // Listeners get the new surface before the old texture is released, and the old surface is
        // no longer valid.
        assertEquals(listOf(texture, host.surface, "released"), listOf(host.surfaceTexture) + got)
        assertFalse(old.isValid)
    }

    @Test
    fun idAndTokenFetched() {
        val app = AppInstance.initialize(context)
        val host = AnalyticsPlugin(FirebaseAnalytics())
        fun fetch(kind: Int, main: Boolean = false) = TaskCompletionSource<Any?>().also {
            val job = PairedRunnable(kind, host, it)
            // Off the main thread the fetch completes the task; run on the main thread it fails.
            if (main) job.run() else thread { job.run() }.join()
        }.task
        try {
            assertEquals(host.analytics.appInstanceId, fetch(15).result)
            assertEquals(mapOf("token" to FirebaseMessaging.getInstance().getToken().result), fetch(17).result)
            // On the main thread both kinds fail the task with IllegalStateException.
            listOf(15, 17).forEach { assertTrue(fetch(it, true).exception is IllegalStateException) }
            host.analytics.executor.shutdown()
            // Once the executor is shut down, kind 15 fails the task with the executor's
            // RejectedExecutionException as the cause.
            assertTrue(fetch(15).exception!!.cause is RejectedExecutionException)
        } finally {
            // Deleting the app instance lets later tests initialize their own.
            app.delete()
        }
    }

    @Test
    fun authLanguageAndUser() {
        val app = AppInstance.initialize(context, "p")
        val auth = FirebaseAuth.getInstance(app)
        for (user in listOf(null, FirebaseUser(app, "u1"))) {
            auth.currentUser = user
            // The language code follows the user: null without one, "u1" with it.
            auth.languageCode = user?.uid
            // Kind 16 completes with an empty map without a user, otherwise with the language code
            // and the user's uid with an empty list.
            got += TaskCompletionSource<Any?>().also { PairedRunnable(16, app, it).run() }.task.result
        }
        assertEquals(listOf(mapOf<Any, Any>(), mapOf("APP_LANGUAGE_CODE" to "u1", "APP_CURRENT_USER" to listOf("u1", emptyList<Any>()))), got)
    }

    @Test
    fun scriptMessageToDart() {
        val messenger = channels.BinaryMessenger()
        val manager = InstanceManager()
        val channel = ScriptChannel(ScriptChannel.FlutterApi(messenger, manager))
        MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage", StandardCodec(), null)
            .setMessageHandler { message, reply -> got.add(message); reply.reply(null) }
        // A channel that has no identifier in the instance manager makes kind 2 throw.
        assertThrows(IllegalStateException::class.java) { PairedRunnable(2, channel, "lost").run() }
        // Registering the channel under 3 lets the message carry that identifier.
        manager.identifiers[channel] = 3L
        // postMessage only posts kind 2 to the main looper, so nothing arrives until it is idled;
        // then [3, "hi"] reaches the handler.
        channel.postMessage("hi")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(3L, "hi")), got)
    }
}
