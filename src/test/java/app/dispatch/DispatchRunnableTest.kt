/*
 * Exercises DispatchRunnable, which picks a behaviour from an integer kind and applies it to a
 * target and an argument when run. Each test builds the target and argument for one kind, runs a
 * fresh runnable, and checks the side effect: a posted listener call, a released scheduler, a
 * completed future or task, a replaced timer, a sent event batch or a date error. Tests whose work
 * is posted to the main looper idle it with Robolectric before asserting. Tests of main-thread
 * checks run the kind on a background thread and join it before asserting.
 */
package app.dispatch

import analytics.AnalyticsPlugin
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import appcore.AppInstance
import audio.AudioEvents
import audio.AudioListener
import audio.AudioOutput
import audio.AudioRenderer
import audio.OutputSink
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.SingleDateTextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import events.LoggedEvent
import execution.TaskRunner
import futures.BaseFuture
import graph.GraphClient
import indexing.IndexingSession
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import ondevice.EventServiceClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.FrameScheduler
import video.VideoEvents

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a new DispatchRunnable for every call, so no state carries over between kinds; the
     * two-argument constructor taking an application id and an event is called directly instead.
     */
    private fun run(kind: Int, target: Any?, argument: Any?) = DispatchRunnable(kind, target, argument).run()

    @Test
    fun audioConfigPostedToTheRendererListener() {
        val seen = ArrayList<Any>()
        val listener = object : AudioEvents {
            override fun onSinkConfigured(config: OutputSink.TrackConfig) { seen.add(config) }
        }
        val config = AudioOutput.Config()
        // A dispatcher with a null handler delivers nothing, since only one config appears in the
        // list after idling.
        run(1, AudioRenderer.OutputListener(AudioRenderer(AudioListener.Dispatcher(null, listener))), config)
        run(1, AudioRenderer.OutputListener(AudioRenderer(AudioListener.Dispatcher(Handler(Looper.getMainLooper()), listener))), config)
        assertTrue(seen.isEmpty())
        // Idling runs the call queued through the main-looper handler, so the listener sees the
        // config exactly once and not before.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(config), seen)
    }

    @Test
    fun schedulerReleasedDecoderNamedAndCallbackCompleted() {
        val scheduler = FrameScheduler()
        val seen = ArrayList<String>()
        // Kind 2 ignores the target and releases the scheduler given as argument; kind 3 forwards
        // the string to the dispatcher's listener; kind 5 just invokes the completion callback.
        run(2, null, scheduler)
        run(3, VideoEvents.Dispatcher(object : VideoEvents {
            override fun onDecoderEvent(name: String) { seen.add(name) }
        }), "decoder")
        run(5, GraphClient.CompletionCallback { seen.add("completed") }, null)
        assertTrue(scheduler.released)
        assertEquals(listOf("decoder", "completed"), seen)
    }

    @Test
    fun workerRetriesWhenConstraintsUnmetElseMirrorsTheDelegate() {
        // With constraints unmet, kind 4 resolves the worker's own future with Retry at once, even
        // though the delegate future is never set.
        val unmet = ConstraintTrackingWorker().apply { areConstraintsUnmet = true }
        run(4, unmet, BaseFuture<ListenableWorker.Result>())
        assertTrue(unmet.future.get() is ListenableWorker.Result.Retry)
        val worker = ConstraintTrackingWorker()
        val delegate = BaseFuture<ListenableWorker.Result>()
        // Otherwise the worker's future mirrors the delegate: it stays pending until the delegate
        // is set, then holds the very same Failure instance.
        run(4, worker, delegate)
        assertFalse(worker.future.isDone)
        val failure = ListenableWorker.Result.Failure()
        delegate.set(failure)
        assertSame(failure, worker.future.get())
    }

    @Test
    fun indexingRestartsTheTimerOrLeavesItWhenTheTaskIsReused() {
        val session = IndexingSession().apply { timer = Timer(); lastIndex = "old" }
        val old = session.timer
        // The latch needs two runs within three seconds, so kind 6 must schedule the task
        // repeatedly on the new timer, not once.
        val runs = CountDownLatch(2)
        val task = object : TimerTask() {
            override fun run() = runs.countDown()
        }
        // Kind 6 replaces the session's timer with a new one and clears lastIndex.
        run(6, session, task)
        assertTrue(runs.await(3, TimeUnit.SECONDS))
        assertNotSame(old, session.timer)
        assertNull(session.lastIndex)
        val current = session.timer
        // Passing the same, already scheduled task again leaves the current timer in place instead
        // of replacing it.
        run(6, session, task)
        assertSame(current, session.timer)
    }

    @Test
    fun customEventSentForTheApplication() {
        val event = LoggedEvent()
        DispatchRunnable("app-id", event).run()
        // EventServiceClient records each sent batch; the last one must be a custom-app-events
        // batch for the given application id holding just this event.
        val batch = EventServiceClient.sent.last()
        assertEquals(EventServiceClient.EventKind.CUSTOM_APP_EVENTS, batch.kind)
        assertEquals("app-id", batch.applicationId)
        assertEquals(listOf(event), batch.events)
    }

    @Test
    fun invalidDateShowsTheThreeLineErrorAndTellsTheSelector() {
        val layout = TextInputLayout(context)
        val selector = SingleDateSelector()
        var told = 0
        // The watcher gets the format pattern as argument; its handling yields a three-line error
        // on the layout, and the callback passed last runs once.
        run(8, SingleDateTextWatcher(layout, SimpleDateFormat("MMM d, yyyy", Locale.US), layout, selector) { told++ }, "MMM d, yyyy")
        val lines = layout.error.toString().split("\n")
        // The ordinary spaces of the pattern appear as no-break spaces in the Use line.
        assertEquals(listOf("Invalid format.", "Use: MMM\u00a0d,\u00a0yyyy"), lines.take(2))
        // Only the prefix of the example line and the absence of ordinary spaces after it are
        // checked, not the example date itself.
        assertTrue(lines[2].startsWith("Example: ") && ' ' !in lines[2].removePrefix("Example: "))
        // The selector receives the same error object that the layout shows.
        assertSame(layout.error, selector.error)
        assertEquals(1, told)
    }

    @Test
    fun commandFailureReportedThenRethrown() {
        val runner = TaskRunner()
        var ran = false
        // Kind 9 runs the Runnable through the handle; a throwing Runnable's exception is recorded
        // in the runner's failures and then rethrown unchanged.
        run(9, Runnable { ran = true }, TaskRunner.DefaultHandle(runner))
        val e = IllegalStateException()
        assertSame(e, runCatching { run(9, Runnable { throw e }, TaskRunner.DefaultHandle(runner)) }.exceptionOrNull())
        assertTrue(ran)
        assertEquals(listOf(e), runner.failures)
    }

    @Test
    fun sessionIdFetchedOffTheMainThreadOnly() {
        val plugin = AnalyticsPlugin(FirebaseAnalytics())
        val source = TaskCompletionSource<Long>()
        // Kind 10 completes the source with the analytics session id when run off the main thread;
        // run on the main thread, it fails the task with IllegalStateException.
        thread { run(10, plugin, source) }.join()
        assertEquals(plugin.analytics.sessionId, source.task.result)
        val onMain = TaskCompletionSource<Long>()
        run(10, plugin, onMain)
        assertTrue(onMain.task.exception is IllegalStateException)
    }

    @Test
    fun topicSubscribedOrMissingTopicFails() {
        // The app instance backs the messaging lookup and is deleted in finally, so later tests do
        // not find it.
        val app = AppInstance.initialize(context)
        try {
            val source = TaskCompletionSource<Void?>()
            // Kind 0 reads the "topic" key from the map: a present topic subscribes and succeeds,
            // while an absent key fails the source with NullPointerException.
            thread { run(0, mapOf("topic" to "news"), source) }.join()
            assertTrue(source.task.isSuccessful)
            assertTrue("news" in FirebaseMessaging.getInstance().topicsSubscriberTask.result.topics)
            val missing = TaskCompletionSource<Void?>()
            run(0, emptyMap<String, Any>(), missing)
            assertTrue(missing.task.exception is NullPointerException)
        } finally {
            app.delete()
        }
    }
}
