/*
 * Exercises the small app.callbacks classes on a Robolectric ComponentActivity: the platform
 * back-gesture callback and BackInvokedCallbackAdapter, DarkModeCheck, foreground tracking and
 * fully-drawn reporting, and activity result delivery through the registry, a picker host and
 * ImagePickerHost. Each test appends what it observes to got and compares the whole list at its
 * end, so the order of the appends is what is checked.
 */
package app.callbacks

import android.content.*
import android.content.res.Configuration
import android.net.Uri
import android.window.*
import androidx.activity.ComponentActivity
import channels.MessageChannel
import contract.ResultContract
import foreground.ForegroundTracker
import imagepicker.*
import mediahost.ImagePickerHost
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

// The small app.callbacks files.
@RunWith(RobolectricTestRunner::class)
class ActivityCallbacksTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    private val got = ArrayList<Any?>()

    @Test
    fun backGesture() {
        // The activity must be started, resumed and visible before its view root has an
        // OnBackInvokedDispatcher to inspect.
        val window = controller.start().resume().visible().get().window.decorView.viewRootImpl.onBackInvokedDispatcher
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackStarted(backEvent: BackEventCompat) { got += "start" }
            override fun handleOnBackProgressed(backEvent: BackEventCompat) { got += backEvent.progress }
            override fun handleOnBackPressed() { got += "back" }
            override fun handleOnBackCancelled() { got += "cancel" }
        }
        // With back-invoked callbacks enabled, adding an enabled callback registers one platform
        // OnBackAnimationCallback that registered() can find.
        activity.applicationInfo.setEnableOnBackInvokedCallback(true)
        activity.onBackPressedDispatcher.addCallback(callback)
        fun registered() = window.mOnBackInvokedCallbacks.values.flatten().filterIsInstance<OnBackAnimationCallback>()
        val platform = registered().single()
        val event = BackEvent(0f, 0f, 0.5f, 0)
        // Progress sent before any start is still passed on, which is why 0.5 heads the list.
        platform.onBackProgressed(event)
        // A second start while a gesture is running cancels it and starts again (start, cancel,
        // start); of the two cancels that follow, only the first is passed on.
        repeat(2) { platform.onBackStarted(event) }
        repeat(2) { platform.onBackCancelled() }
        platform.onBackStarted(event)
        platform.onBackInvoked()
        // An adapter holding the dispatcher's remove lambda triggers the dispatcher's back
        // handling, giving the second "back".
        BackInvokedCallbackAdapter(DispatcherRemoveLambda(activity.onBackPressedDispatcher), 0).onBackInvoked()
        // Kind 1 calls its lambda, kind 2 runs its Runnable, and a null target does nothing,
        // adding 1 and then 2.
        listOf({ got += 1 } to 1, null to 1, Runnable { got += 2 } to 2).forEach { BackInvokedCallbackAdapter(it.first, it.second).onBackInvoked() }
        assertEquals(listOf(0.5f, "start", "cancel", "start", "cancel", "start", "back", "back", 1, 2), got)
        // Disabling the only callback must unregister the platform callback as well.
        callback.isEnabled = false
        assertEquals(listOf<Any>(), registered())
    }

    @Test
    fun lifecycle() {
        for (night in listOf(Configuration.UI_MODE_NIGHT_YES, Configuration.UI_MODE_NIGHT_NO)) {
            // DarkModeCheck is true for night mode and false otherwise, giving the leading true,
            // false.
            got += DarkModeCheck(activity.createConfigurationContext(Configuration().apply { uiMode = night }).resources)
        }
        val tracker = ForegroundTracker(activity)
        // The tracker reads true after start and resume and false after stop.
        listOf(controller::start, controller::resume, controller::stop).forEach { it(); got += tracker.foregroundState }
        // A pending runnable set here lets the check below see the fully drawn lambda clear it.
        activity.reportFullyDrawnExecutor.runnable = Runnable {}
        controller.destroy()
        // Runs after destroy: it still clears the executor's runnable and reports the activity
        // fully drawn.
        FullyDrawnLambda(activity)()
        assertEquals(listOf(true, false, true, true, false), got)
        assertNull(activity.reportFullyDrawnExecutor.runnable)
        assertTrue(shadowOf(activity).reportFullyDrawn)
    }

    @Test
    fun results() {
        val registry = activity.activityResultRegistry
        val contract = object : ResultContract<Intent, Any?>() {
            override fun createIntent(context: Context, input: Intent) = input
            // Returning a result here delivers it without starting an activity; with no "v" extra
            // the launch goes on to start one.
            override fun getSynchronousResult(context: Context, input: Intent) = input.getStringExtra("v")?.let { PendingResult(it) }
            override fun parseResult(resultCode: Int, intent: Intent?) = intent?.extras?.keySet()?.single()?.substringAfterLast('.')
        }
        fun register() = registry.register("k", contract) { got += it }
        // The synchronous result "a" reaches the callback only after the main looper runs.
        register().launch(Intent().putExtra("v", "a"))
        ShadowLooper.idleMainLooper()
        // The list gains no entry for this directly run "again" result.
        ResultDispatchRunnable(registry, registry.keyToRc["k"]!!, 0, ResultContract.PendingResult("again")).run()
        register().launch(Intent().putExtra("v", "b"))
        registry.unregister("k")
        ShadowLooper.idleMainLooper()
        // Without an extra the launch starts an activity, so the request code for "k" is looked up
        // afterwards.
        register().launch(Intent())
        // The failure result carries one extra whose key ends in ".SEND_INTENT_EXCEPTION", and
        // parseResult keeps the part after the last dot.
        ResultSenderRunnable(registry, registry.keyToRc["k"]!!, IntentSender.SendIntentException()).run()
        val file = Intent().setData(Uri.parse("file:///a.jpg"))
        for ((resultCode, intent) in listOf(-1 to file, -1 to Intent(), 0 to file)) {
            // The executor runs each task at once, so the reply is called within onActivityResult.
            val host = CrashlyticsHost(activity) { it.run() }
            host.pendingResult = PickerResultReply(ArrayList(), MessageChannel.Reply { got += (it as List<*>)[0] })
            // For request code 2352: an OK result with a file URI replies with the list of its
            // path, an OK result without data replies "missing_valid_image_uri", and result code 0
            // replies null.
            host.onActivityResult(2352, resultCode, intent)
        }
        // An OK result hands the pending entry's path to its callback once the main looper runs.
        ImagePickerHost().apply { pendingEntry = ImagePickerHost.PendingEntry("/p.jpg") { got += it } }.onActivityResult(-1)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("a", "b", "SEND_INTENT_EXCEPTION", listOf("/a.jpg"), "missing_valid_image_uri", null, "/p.jpg"), got)
    }
}
