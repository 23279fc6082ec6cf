/*
 * Tests ActionRunnable, which picks an action from its kind integer and, when run() is called,
 * applies it to a target and an argument. The run helper builds and runs one instance inline. The
 * source helper passes a fresh TaskCompletionSource as the argument, so its task shows whether the
 * action completed or failed. Several cases touch process-wide state: AppInstance registrations,
 * ListenerRegistry.instances, the EventRetry queue and CrashShield.initialized. Their outcomes
 * therefore depend on what earlier steps in the same test left behind.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import appcore.AppInstance
import audio.AudioEvents
import audio.AudioOutput
import audio.OutputSink
import calls.PendingCall
import channels.ChannelHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.razorpay.`c$_2_`
import decoder.DecodeStats
import events.EventLogger
import events.LoggedEvent
import futures.BaseFuture
import handlers.StreamHandlers
import login.LoginEventReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import queue.TaskQueue
import registry.ListenerRegistry
import retry.EventRetry
import shield.CrashShield
import source.SourceHandler
import video.VideoEvents
import workers.WorkRunner

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun run(kind: Int, target: Any?, argument: Any?) = ActionRunnable(kind, target, argument).run()

    /**
     * The task is read straight after run returns, so these kinds settle it before returning.
     */
    private fun source(kind: Int, target: Any?) = TaskCompletionSource<Void?>().also { run(kind, target, it) }.task

    @Test
    fun fragmentOperationShowsTheViewInTheContainer() {
        val container = FrameLayout(context)
        val view = View(context).apply { visibility = View.GONE }
        // Kind 1 with an operation of code 2 adds the GONE view to the controller's container and
        // makes it VISIBLE.
        run(1, DefaultSpecialEffectsController(container), SpecialEffectsController.FragmentStateManagerOperation(2, view))
        assertSame(container, view.parent)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun decoderAndTrackEventsReachTheListeners() {
        val seen = ArrayList<Any>()
        val audio = AudioEvents.Dispatcher(null, object : AudioEvents {
            override fun onEnabled(stats: DecodeStats) { seen.add(stats) }
            override fun onSinkConfigured(config: OutputSink.TrackConfig) { seen.add(config) }
        })
        val video = VideoEvents.Dispatcher(object : VideoEvents {
            override fun onDisabled(stats: DecodeStats) { seen.add(stats) }
        })
        val stats = DecodeStats()
        val config = AudioOutput.Config()
        // Kinds 2 and 3 forward stats and config to the audio listener, and kind 6 forwards stats
        // to the video listener's onDisabled.
        run(2, audio, stats)
        run(3, audio, config)
        run(6, video, stats)
        assertEquals(listOf(stats, config, stats), seen)
    }

    @Test
    fun sourceEventAndStringReachTheirHandlers() {
        val seen = ArrayList<Any?>()
        // Kind 4 takes the event as target and the handler as argument. The handler receives the
        // event's type and payload.
        run(4, SourceHandler.Event(7, "payload"), object : SourceHandler {
            override fun handleEvent(type: Int, payload: Any?) { seen.add(type to payload) }
        })
        // Kind 12 hands the string to the callback.
        run(12, ChannelHandler.Callback { seen.add(it) }, "text")
        assertEquals(listOf(7 to "payload", "text"), seen)
    }

    @Test
    fun futureCancelledOnlyOnceTheWorkIsCancelled() {
        val runner = WorkRunner()
        val future = BaseFuture<Any?>()
        // Kind 8 cancels the future only once the runner's resultFuture is cancelled; the first
        // run leaves it untouched.
        run(8, runner, future)
        assertFalse(future.isCancelled)
        runner.resultFuture.cancel(true)
        run(8, runner, future)
        assertTrue(future.isCancelled)
    }

    @Test
    fun kitsBitmaskStoredAndLoggedWhenItChanges() {
        val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
        val logger = EventLogger()
        // With no stored kitsBitmask, nothing is logged. After 6 is stored, the next run replaces
        // it with 0 and logs exactly one "fb_sdk_initialize" event.
        run(9, context, logger)
        assertTrue(logger.events.isEmpty())
        preferences.edit().putInt("kitsBitmask", 6).commit()
        run(9, context, logger)
        assertEquals(0, preferences.getInt("kitsBitmask", -1))
        assertEquals("fb_sdk_initialize", logger.events.single().first)
    }

    @Test
    fun retriableFailuresRequeueFiveTimesThenClear() {
        val events = listOf(LoggedEvent())
        // Status 400 queues nothing. Each 503 queues the events, up to five pending. A sixth 503
        // clears the queue and resets retryCount to 0.
        run(10, 400, events)
        assertTrue(EventRetry.pendingEvents().isEmpty())
        repeat(5) { run(10, 503, events) }
        assertEquals(5, EventRetry.pendingEvents().size)
        run(10, 503, events)
        assertTrue(EventRetry.pendingEvents().isEmpty())
        assertEquals(0, EventRetry.retryCount)
    }

    @Test
    fun heartbeatLoggedUntilTheReporterCrashes() {
        val logger = EventLogger()
        // One heartbeat is logged here. Once CrashShield is on and a throwing logger has run, a
        // later heartbeat with a working logger is not logged either, so the count stays 1.
        run(11, LoginEventReporter(logger), null)
        assertEquals("fb_mobile_login_heartbeat", logger.events.single().first)
        CrashShield.initialized = true
        run(11, LoginEventReporter(object : EventLogger() {
            override fun mountText(name: String, bundle: Bundle?) = throw IllegalStateException()
        }), null)
        run(11, LoginEventReporter(logger), null)
        assertEquals(1, logger.events.size)
    }

    @Test
    fun tokenDeleteResetsTheInstanceIdWhileTheAppLives() {
        val app = AppInstance.initialize(context)
        val messaging = FirebaseMessaging.getInstance()
        messaging.iid.token = "token"
        // Kind 13 clears the stored token and succeeds while the app exists; after delete, the
        // task fails with IllegalStateException.
        assertTrue(source(13, messaging).isSuccessful)
        assertNull(messaging.iid.token)
        app.delete()
        assertTrue(source(13, messaging).exception is IllegalStateException)
    }

    @Test
    fun paymentsStepBindsTheContextAndQueueRunsTheCall() {
        val checkout = `c$_2_`()
        run(14, checkout, context)
        assertSame(context, checkout.context)
        val ran = ArrayList<String>()
        // Kind 15 submits the call to the queue; this queue runs it inline, so the list is filled
        // before the assert.
        run(15, TaskQueue { it.run() }, PendingCall { ran.add("call") })
        assertEquals(listOf("call"), ran)
    }

    @Test
    fun listenerTeardownClearsTheRegistryOrKeepsItOnFailure() {
        val registry = ListenerRegistry()
        val removed = ArrayList<Int>()
        registry.removers.add(Runnable { removed.add(1) })
        ListenerRegistry.instances.add(registry)
        // Kind 16 runs the removers and drops the registry from instances. A throwing remover
        // fails the task and leaves the registry in instances.
        assertTrue(source(16, registry).isSuccessful)
        assertEquals(listOf(1), removed)
        assertTrue(ListenerRegistry.instances.isEmpty())
        registry.removers.add(Runnable { throw IllegalStateException() })
        ListenerRegistry.instances.add(registry)
        assertTrue(source(16, registry).exception is IllegalStateException)
        assertEquals(1, ListenerRegistry.instances.size)
    }

    @Test
    fun appDeletedByNameThenUnknown() {
        AppInstance.initialize(context, "other")
        // Kind 17 deletes the app with that name; the second call finds none and fails.
        assertTrue(source(17, "other").isSuccessful)
        assertTrue(source(17, "other").exception is IllegalStateException)
    }

    @Test
    fun pluginRegistryAnswersForLiveAppsOnly() {
        val app = AppInstance.initialize(context, "plugins")
        // Kind 18 succeeds for a live app and fails once the app is deleted.
        assertTrue(source(18, app).isSuccessful)
        app.delete()
        assertTrue(source(18, app).exception is IllegalStateException)
    }

    @Test
    fun streamHandlersCancelledThenSourceCompleted() {
        val handlers = StreamHandlers()
        val cancelled = ArrayList<Int>()
        handlers.cancels.add(Runnable { cancelled.add(1) })
        // Kind 19 runs and clears the cancel list before completing; a throwing cancel fails the
        // task.
        assertTrue(source(19, handlers).isSuccessful)
        assertEquals(listOf(1), cancelled)
        assertTrue(handlers.cancels.isEmpty())
        handlers.cancels.add(Runnable { throw IllegalStateException() })
        assertTrue(source(19, handlers).exception is IllegalStateException)
    }

    @Test
    fun exportFlagWrittenFromSettingsOrSourceFails() {
        val app = AppInstance.initialize(context)
        try {
            // Kind 0 writes export_to_big_query from the map's "enabled" entry; a map without that
            // entry fails with NullPointerException.
            assertTrue(source(0, mapOf("enabled" to true)).isSuccessful)
            assertTrue(context.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("export_to_big_query", false))
            assertTrue(source(0, emptyMap<String, Any>()).exception is NullPointerException)
        } finally {
            // Deleting the app here keeps its registration from outliving this test, even when an
            // assertion fails.
            app.delete()
        }
    }
}
