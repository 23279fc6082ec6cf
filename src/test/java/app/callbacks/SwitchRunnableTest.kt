/*
 * Exercises SwitchRunnable, which takes a target object and an integer kind and, when run,
 * performs that kind's step on the target. Each test builds the host object a kind expects under
 * Robolectric and runs the switch through the `run` helper. It then checks the host's state, the
 * main looper queue or the exception thrown. Kinds 0 and 1 get their own tests because they
 * involve exception filtering and a scheduled content-capture check. Kinds 9, 11 and 14 are also
 * separate, because they need a queued task, a presenter swap or a second completion.
 */
package app.callbacks

import android.content.Intent
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimePickerTextInputPresenter
import contentcapture.ComposeView
import contentcapture.ContentCaptureTracker
import hosts.TaskHost
import io.flutter.plugin.platform.PlatformViewWrapper
import io.intercom.android.sdk.Intercom
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.PluginHost
import semantics.PropertyKeys
import semantics.SemanticsNode
import semantics.SemanticsOwner
import sources.ChannelSource
import toggles.Toggle
import updates.UpdateInfo
import webview.PendingCall

// One test per kind, run the way its host runs it.
@RunWith(RobolectricTestRunner::class)
class SwitchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh SwitchRunnable for each call, so nothing carries over between runs except
     * what lives on the target itself.
     */
    private fun run(target: Any?, kind: Int) = SwitchRunnable(target, kind).run()

    /**
     * Activity whose back press always throws the given exception, so the test can see which
     * exceptions kind 0 swallows and which it lets through.
     */
    class Throwing(private val e: RuntimeException) : ComponentActivity() {
        @Deprecated("") override fun onBackPressed() = throw e
    }

    @Test
    fun platformBackPressIsTheFallback() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.pruneCallbacks()
        // Once the dispatcher's callbacks are pruned, the activity is expected to be finishing,
        // which the test name treats as the platform back-press fallback.
        assertTrue(activity.isFinishing)
        // Kind 0 must swallow both of these exceptions, the state-loss IllegalStateException and
        // the FragmentHostCallback NullPointerException, so neither call may throw.
        run(Throwing(IllegalStateException("Can not perform this action after onSaveInstanceState")), 0)
        run(Throwing(NullPointerException("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")), 0)
        // The same exception type with any other message is rethrown, so the match depends on the
        // message text and not on the type alone.
        assertThrows(IllegalStateException::class.java) { run(Throwing(IllegalStateException("other")), 0) }
    }

    @Test
    fun contentCaptureReportsChangesAgainstTheLastCheck() {
        // Root 0 with one child, node 1, whose text is "a". This is the tree the first reported
        // check starts from.
        val owner = SemanticsOwner(SemanticsNode(0, mapOf(), listOf(SemanticsNode(1, mapOf(PropertyKeys.text to listOf("a"))))))
        val tracker = ContentCaptureTracker(ComposeView(owner))
        // Running kind 1 while a check is already flagged leaves the flag set.
        tracker.checkScheduled = true
        run(tracker, 1)
        assertTrue(tracker.checkScheduled)
        // Attaching a session list and clearing the flag lets later semantics changes schedule a
        // check and report into the list.
        val session = ArrayList<String>().also { tracker.session = it; tracker.checkScheduled = false }
        // Each check swaps the root, signals a change and then drains the main looper, so the
        // scheduled comparison finishes before the next swap.
        fun check(root: SemanticsNode) {
            owner.root = root
            tracker.onSemanticsChange()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first check reports node 1 as appeared, together with its text "a".
        check(owner.root)
        // In the second tree node 1's text becomes "b" and node 2 is new, which yields "appeared
        // 2" and "text 1 b".
        check(SemanticsNode(0, mapOf(), listOf(SemanticsNode(1, mapOf(PropertyKeys.text to listOf("b"))), SemanticsNode(2, mapOf()))))
        // The third tree drops both children and gives root 0 a new property, so nodes 1 and 2
        // disappear and node 0 is reported as changed.
        check(SemanticsNode(0, mapOf("role" to 1)))
        assertEquals(listOf("appeared 1", "text 1 a", "appeared 2", "text 1 b", "disappeared 1", "disappeared 2", "changed 0"), session)
        // Draining the looper clears the scheduled flag again.
        assertFalse(tracker.checkScheduled)
    }

    @Test
    fun stepsOnTheirTargets() {
        var invoked = false
        // Kind 2 invokes a plain function target.
        run({ invoked = true }, 2)
        // Kind 3 takes a list of views and is expected to leave the view INVISIBLE.
        val view = View(context).also { run(arrayListOf(it), 3) }
        // Kind 4 sums the period durations into the window duration: 5 + 7 = 12.
        val dash = DashMediaSource().apply { periodDurationsUs += listOf(5L, 7L) }.also { run(it, 4) }
        // Kind 5 stops the thread. The join waits up to one second, so that isAlive then reads
        // false.
        val thread = HandlerThread("t").apply { start() }.also { run(it, 5) }
        thread.join(1000)
        // Kind 7 hands each queued intent to the handler and empties the queue. The handler keeps
        // invoked true only if kind 2 already set it and the action is "a".
        val alarms = SystemAlarmDispatcher { invoked = invoked && it.action == "a" }.apply { commands += Intent("a") }.also { run(it, 7) }
        // Kind 8 stores the supplier's value, "v", on the source.
        val source = ChannelSource { "v" }.also { run(it, 8) }
        val toggle = Toggle().also { run(it, 10) }
        val host = PluginHost()
        var executed = false
        // Kind 12 runs the pending action, which sets executed, and leaves the host's pending list
        // empty.
        run(host.PendingAction { executed = true }, 12)
        val platformView = PlatformViewWrapper(View(context)).also { run(it, 13) }
        val web = WebView(context)
        // Kind 15 evaluates the call's script on the WebView, and the shadow records it as "go()".
        run(PendingCall(web, "go()", null), 15)
        val chat = Intercom().also { run(it, 16) }
        // Expected values pair up by position with the observed values in the second list.
        assertEquals(
            listOf(true, View.INVISIBLE, 12L, false, 0, "v", true, true, 0, View.GONE, "go()", 1),
            listOf(invoked, view.visibility, dash.windowDurationUs, thread.isAlive, alarms.commands.size, source.value, toggle.active,
                executed, host.pending.size, platformView.view.visibility, shadowOf(web).lastEvaluatedJavascript, chat.steps),
        )
    }

    @Test
    fun emptyUpdateQueuedOnTheHostsScheduler() {
        val queued = ArrayList<Runnable>()
        var update: UpdateInfo? = null
        // Kind 9 does not deliver the update inline. It gives a Runnable to the host's scheduler,
        // which this test captures in queued.
        run(TaskHost(TaskHost.Scheduler(queued::add)) { update = it }, 9)
        assertNull(update)
        // single() also asserts that exactly one task was queued. Running it delivers an
        // UpdateInfo with no display features.
        queued.single().run()
        assertEquals(emptyList<Any>(), update!!.displayFeatures)
    }

    @Test
    fun onlyTheTextInputReacts() {
        // When the active presenter is not the text-input presenter, kind 11 must do nothing and
        // must not fail.
        val picker = MaterialTimePicker().apply { activePresenter = Any() }.also { run(it, 11) }
        val clock = TimePickerTextInputPresenter(View(context).apply { visibility = View.INVISIBLE })
        picker.activePresenter = clock
        // Once the text-input presenter is active, kind 11 turns its INVISIBLE view VISIBLE.
        run(picker, 11)
        assertEquals(View.VISIBLE, clock.view.visibility)
    }

    @Test
    fun taskSourceCompletesOnce() {
        // Kind 14 completes the source successfully with a null result.
        val completion = TaskCompletionSource<Any?>().also { run(it, 14) }
        assertTrue(completion.task.isSuccessful && completion.task.result == null)
        // A second run tries to complete a source that is already complete, and that attempt
        // throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { run(completion, 14) }
    }
}
