/*
 * Checks TaskRunnable, which runs one of several kind-numbered actions on a target object, along
 * with the main-thread executor exposed by ViewHolderTarget. Most kinds run once each in a single
 * loop over target/kind pairs, and their effects are compared in one assertion. Recreation,
 * constraint-tracking workers and app-indexing session checks get their own tests, because they
 * need the main looper, a WorkManager database or a stubbed graph responder. The shared log
 * collects side effects in the order they occur, so assertions on it also check ordering.
 */
package app.callbacks

import androidx.work.impl.model.WorkSpecRecord
import taskqueue.QueuedTask
import android.app.Activity
import android.app.NotificationManager
import android.content.*
import androidx.work.*
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher as AlarmDispatcher
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.razorpay.MagicXActivity
import futures.BaseFuture
import graph.GraphRequestConfig
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import java.util.UUID
import indexing.AppIndexing
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper
import androidx.work.impl.WorkManagerInstance
import taskqueue.TaskQueue
import results.ResultHolder
import controller.Controller
import screen.ScreenState

// TaskRunnable's kinds and MainThreadRunner.
@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Ordered record of side effects. It starts empty in every test because JUnit 4 creates a new
     * test instance for each test method.
     */
    private val log = ArrayList<Any?>()

    /**
     * Worker whose work resolves to Retry at once, so a result forwarded from this delegate is
     * easy to recognise.
     */
    class Delegate(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {
        override fun startWork() = BaseFuture<Result>().apply { set(Result.Retry()) }
    }

    @Test
    fun smallKinds() {
        val holder = ResultHolder()
        val controller = Controller()
        val screen = ScreenState()
        val alarm = AlarmDispatcher { log += it.action }.apply { commands += Intent("alarm") }
        val magic = MagicXActivity()
        val queue = TaskQueue()
        // Three queued tasks. The second sets activeTask, and the assertions expect the queue to
        // stop after it: 1 is logged, 3 is not, and one task is still pending.
        queue.pendingTasks.addAll(listOf(QueuedTask { log += 1 }, QueuedTask { queue.activeTask = 2 }, QueuedTask { log += 3 }))
        val source = TaskCompletionSource<Any?>()
        val preview = VideoPreviewView(app).apply { visibility = 8 }
        val messaging = FirebaseMessaging().apply { context = app }
        // Order matters for the log. The alarm (kind 6) logs its action first, then the reply
        // (kind 11) receives an empty HashMap, then the queue (kind 12) logs 1.
        for ((obj, kind) in listOf(holder to 3, controller to 4, screen to 5, alarm to 6, magic to 10,
            channels.PlatformChannel.Reply { log += it } to 11, queue to 12, source to 13, messaging to 9, preview to 2)) {
            TaskRunnable(obj, kind).run()
        }
        // Besides each target's own state, the shared NotificationManager is expected to end with
        // "com.google.android.gms" as its delegate, and the preview's visibility is expected to go
        // from 8 to 0.
        assertEquals(listOf(true, 1, true, true, listOf("a"), 1, 0, "com.google.android.gms", 1, listOf("alarm", HashMap<Any, Any>(), 1)),
            listOf(holder.delivered, controller.refreshes, screen.invalidated, source.task.isSuccessful, magic.steps, queue.pendingTasks.size,
                preview.visibility, app.getSystemService(NotificationManager::class.java)!!.notificationDelegate, messaging.syncRequests, log))
    }

    @Test
    fun recreate() {
        // Runs kind 1 once on a live activity and once on a finishing one.
        for (finishing in listOf(false, true)) {
            val controller = Robolectric.buildActivity(Activity::class.java).setup()
            val activity = controller.get().apply { if (finishing) finish() }
            TaskRunnable(activity, 1).run()
            // Recreation goes through the main looper, so the looper has to be idled before the
            // controller is checked.
            ShadowLooper.idleMainLooper()
            // true means the controller now holds a new activity instance. The live activity is
            // expected to be replaced and the finishing one is not.
            log += controller.get() !== activity
        }
        assertEquals(listOf(true, false), log)
    }

    @Test
    fun constraintTracking() {
        val workManager = WorkManagerInstance.getInstance(app)
        // Builds a ConstraintTrackingWorker with the delegate's class name in its input data. When
        // a constraint is given, it also stores a work spec for that worker's id with that
        // constraint.
        fun worker(name: String?, constraint: String?) = ConstraintTrackingWorker(app, WorkerParameters(UUID.randomUUID(),
            Data(mapOf("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME" to name)), { it.run() }, WorkerFactory()))
            .also { w -> constraint?.let { workManager.database.workSpecs().insert(WorkSpecRecord(w.id.toString(), setOf(it))) } }
        // Only "charging" counts as met.
        workManager.trackers.met.value = setOf("charging")
        val name = Delegate::class.java.name
        // This worker's future is cancelled before startWork runs.
        val cancelled = worker(name, "charging").apply { future.cancel(false) }
        // Expected outcomes, in order: a missing class name fails; a missing work spec fails; the
        // unmet "idle" constraint retries; the met constraint forwards the delegate's Retry; the
        // pre-cancelled worker stays Cancelled.
        for (w in listOf(worker(null, "charging"), worker(name, null), worker(name, "idle"), worker(name, "charging"), cancelled)) {
            w.startWork()
            log += w.future.value?.javaClass?.simpleName
        }
        assertEquals(listOf("Failure", "Failure", "Retry", "Retry", "Cancelled"), log)
        // The cancelled worker never creates a delegate.
        assertNull(cancelled.delegate)
    }

    @Test
    fun appIndexing() {
        // The app context must be set before kind 8 sends its graph request.
        sdk.AppContextProvider.initialize(app, "app")
        AppIndexing.viewIndexer = indexing.ViewIndexer()
        for (enabled in listOf(true, false)) {
            // The stubbed responder answers each request with this round's enabled flag.
            GraphRequestConfig.responder = { _, _ -> JSONObject().put("is_app_indexing_enabled", enabled) }
            AppIndexing.isCheckingSession = true
            // Kind 8 takes its target as a string id, here "123".
            TaskRunnable("123", 8).run()
            log.add(listOf(AppIndexing.isAppIndexingEnabled.get(), AppIndexing.deviceSessionId != null, AppIndexing.isCheckingSession))
        }
        // When enabled, the flag is set, a session id is kept and checking is cleared. When
        // disabled, the flag is cleared and there is no session id, but checking is still cleared.
        assertEquals(listOf(listOf(true, true, false), listOf(false, false, false)), log)
        // Only the enabled round schedules the view indexer, so the count is 1.
        assertEquals(1, AppIndexing.viewIndexer!!.scheduled)
        val (path, body) = GraphRequestConfig.posted.last()
        // The last posted request goes to the path "<id>/app_indexing_session", and its extinfo
        // field is a JSON array with five entries.
        assertEquals("123/app_indexing_session", path)
        assertEquals(5, org.json.JSONArray(JSONObject(body).getString("extinfo")).length())
    }

    @Test
    fun mainThreadRunner() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One target is attached to the activity's window and the other is never attached.
        val attached = ViewHolderTarget(activity).also { activity.setContentView(it) }
        val detached = ViewHolderTarget(activity)
        // On the main thread, the attached target runs the block at once, while the detached one
        // drops it ("dropped" never appears).
        attached.onChangedExecutor { log += "inline" }
        detached.onChangedExecutor { log += "dropped" }
        // On a worker thread, the attached target posts to the main looper and the detached one
        // runs inline. "idle" is logged before the looper drains, which shows that "posted" was
        // deferred.
        kotlin.concurrent.thread {
            attached.onChangedExecutor { log += "posted" }
            detached.onChangedExecutor { log += "no looper" }
        }.join()
        log += "idle"
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("inline", "no looper", "idle", "posted"), log)
    }
}
