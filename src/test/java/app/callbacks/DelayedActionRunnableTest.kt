/*
 * Drives DelayedActionRunnable by calling run() directly with a target and a kind number, then
 * checks the effect that kind has on its target: fully drawn reporting, stored app locales,
 * fragment, view and host steps, alarm commands, a tracker guarded by CrashShield, side sheet
 * settling and toasts. IndexedRunnable is checked the same way with a Job. Several tests run a
 * kind twice to show the second run does nothing or behaves differently.
 */
package app.callbacks

import android.app.LocaleManager
import android.content.ComponentName
import android.content.Intent
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.customview.widget.ViewDragHelper
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher
import appcompat.AppCompatDelegate
import appcompat.AppLocalesStorageHelper
import chat.ChatFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.razorpay.MagicXActivity
import crash.CrashShield
import fonts.FontPrefetcher
import io.intercom.android.sdk.IntercomStatusCallback
import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import refresh.RefreshHost
import toasts.ToastHolder
import tracking.Tracker
import updates.Updater
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration

// One test per kind, posted the way its host posts it.
@RunWith(RobolectricTestRunner::class)
class DelayedActionRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs synchronously on the test thread; nothing is posted.
     */
    private fun run(target: Any?, kind: Int) = DelayedActionRunnable(target, kind).run()

    @Test
    fun fullyDrawnReportRunsOnce() {
        var runs = 0
        val executor = ComponentActivity.FullyDrawnExecutor()
        executor.execute { runs++ }
        // Idling the main looper runs the runnable the executor posted, so runs is already 1
        // before kind 0.
        shadowOf(Looper.getMainLooper()).idle()
        // Kind 0 finds the work done: runs stays 1 and the executor's runnable is cleared.
        run(executor, 0)
        assertEquals(1, runs)
        assertNull(executor.runnable)
    }

    @Test
    fun storedLocalesRestoredOnceAndHolderEnabled() {
        File(context.filesDir, AppLocalesStorageHelper.FILE_NAME).writeText("fr-FR")
        // Kind 1 reads the locale tags stored in the file and applies them through LocaleManager.
        run(context, 1)
        val locales = context.getSystemService(LocaleManager::class.java)!!
        assertEquals("fr-FR", locales.applicationLocales.toLanguageTags())
        val holder = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
        // 1 is PackageManager's enabled state: the holder service is switched on.
        assertEquals(1, context.packageManager.getComponentEnabledSetting(holder))
        assertTrue(AppCompatDelegate.localesSyncChecked)
        locales.applicationLocales = LocaleList.getEmptyLocaleList()
        // A second run restores nothing, so the locales cleared above stay empty.
        run(context, 1)
        assertTrue(locales.applicationLocales.isEmpty)
    }

    @Test
    fun stepsOnTheirTargets() {
        // Kind 3 leaves the fragment with pending changes and marks its score as sent.
        val chat = ChatFragment().also { run(it, 3) }
        assertTrue(chat.hasPendingChanges && chat.npsSent)
        val controls = androidx.media3.ui.PlayerControlView(context).also { run(it, 4) }
        assertEquals(View.GONE, controls.visibility)
        val refresh = RefreshHost().apply { windowKey = "w" }.also { run(it, 5) }
        assertNull(refresh.windowKey)
        var updates = 0
        run(Updater { updates++ }, 11)
        // Kind 11 called the updater once, kind 13 recorded the "webViewClient" step, kind 14
        // prefetched through the font manager, and kind 16 reported success.
        val checkout = MagicXActivity().also { run(it, 13) }
        val fonts = FontPrefetcher(FontPrefetcher.Loader()).also { run(it, 14) }
        var succeeded = false
        run(IntercomStatusCallback { succeeded = true }, 16)
        assertEquals(listOf(1, listOf("webViewClient"), true, true), listOf(updates, checkout.steps, fonts.view.launchBinder.fontManagerPrefetched, succeeded))
    }

    @Test
    fun alarmCommandsHandledInOrder() {
        val handled = ArrayList<String?>()
        val dispatcher = SystemAlarmDispatcher { handled.add(it.action) }
        // Kind 8 handles every queued command, in queue order.
        dispatcher.commands += listOf(Intent("a"), Intent("b"))
        run(dispatcher, 8)
        assertEquals(listOf("a", "b"), handled)
    }

    @Test
    fun jobCancelledThroughIndexedRunnable() {
        val job = Job()
        // IndexedRunnable with index 9 cancels the Job it holds.
        IndexedRunnable(job, 9).run()
        assertTrue(job.isCancelled)
    }

    @Test
    fun trackerCommitsUntilTheShieldMarksItCrashing() {
        val tracker = Tracker().apply { pending += "e" }.also { run(it, 10) }
        assertEquals(listOf("e"), tracker.committed)
        // With the shield initialized, the failing commit is caught and Tracker's class is marked
        // as crashing.
        CrashShield.initialized = true
        run(object : Tracker() { override fun commit() = error("disk full") }, 10)
        // Turning the shield off again does not clear that mark, as the next assertion shows.
        CrashShield.initialized = false
        assertTrue(CrashShield.isCrashing(Tracker::class.java))
        // A Tracker with pending work now commits nothing under kind 10, since its class is
        // marked.
        val skipped = Tracker().apply { pending += "f" }.also { run(it, 10) }
        assertTrue(skipped.committed.isEmpty())
    }

    @Test
    fun sideSheetStepsUntilSettledThenTakesState() {
        val view = View(context)
        val behavior = SideSheetBehavior().apply { viewRef = WeakReference(view); viewDragHelper = ViewDragHelper(context) }
        // Starts the drag helper moving the view toward left 100 for target state 3.
        behavior.settleTo(3, 100)
        val tracker = SideSheetBehavior.StateSettlingTracker(behavior).apply { targetState = 3 }
        run(tracker, 12)
        // While the helper is still moving, kind 12 reposts itself and the state stays 2.
        assertTrue(tracker.isContinueSettlingRunnablePosted)
        assertEquals(2, behavior.state)
        // A second of looper time lets the settle finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run(tracker, 12)
        // Now kind 12 applies the target state 3 and the view sits at left 100.
        assertEquals(listOf(3, 100), listOf(behavior.state, view.left))
    }

    @Test
    fun toastShownOnlyOnceMade() {
        // With no toast made yet, kind 15 shows nothing.
        val holder = ToastHolder().also { run(it, 15) }
        assertNull(ShadowToast.getLatestToast())
        holder.toast = Toast.makeText(context, "hi", Toast.LENGTH_SHORT)
        // Once a toast exists, kind 15 shows that same instance.
        run(holder, 15)
        assertSame(holder.toast, ShadowToast.getLatestToast())
    }
}
