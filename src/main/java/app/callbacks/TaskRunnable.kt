/*
 * Runs one of several unrelated jobs on a thread chosen by whoever posts it, picking the job by
 * identifier and casting obj to the type that job needs. The jobs cover recreating an activity
 * (with a reflective relaunch path on older API levels), finishing a WorkManager
 * constraint-tracking worker by delegating to another worker, asking the server whether app
 * indexing is on, draining a task queue, completing a task source, and several one-call jobs. The
 * instance holds no state beyond obj and identifier. A caller must pair each identifier with an
 * obj of the matching type, or the cast in run throws.
 */
package app.callbacks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.razorpay.MagicXActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher

import io.intercom.android.sdk.blocks.views.VideoPreviewView

import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import screen.ScreenState

import org.json.JSONArray
import org.json.JSONObject

import androidx.work.impl.WorkManagerInstance

import androidx.core.app.ActivityHelpers
import androidx.core.app.RecreateReflection
import androidx.core.app.SetTokenRunnable
import androidx.core.app.UnregisterCallbacksRunnable

import androidx.work.InlineExecutor
import androidx.work.WorkLogger
import androidx.work.impl.constraints.ConstraintListening
import androidx.work.impl.constraints.ConstraintsTracker
import androidx.work.impl.constraints.trackers.ConstraintTrackers
import androidx.work.impl.model.WorkSpecRecord
import androidx.work.impl.model.WorkSpecStore
import androidx.work.impl.workers.ConstraintTrackingTags
import controller.Controller
import crash.CrashShield
import futures.BaseFuture
import graph.ApiRequest
import plugin.Plugin
import results.ResultHolder
import sdk.AdvertisingIdInfo
import sdk.AppContextProvider
import sdk.DeviceFlags
import sdk.InternalUtils
import strings.Strings
import taskqueue.QueuedTask
import taskqueue.TaskQueue

/**
 * obj is untyped on purpose: every branch of run casts it to its own type, so an obj of the wrong
 * type fails with ClassCastException when the runnable runs, not when it is built.
 */
class TaskRunnable(
    @JvmField val obj: Any?,
    @JvmField val identifier: Int,
) : Runnable {

    override fun run() {
        // Identifiers 0, 1 and 3 to 13 have their own branches; every other value, including 2 and
        // negatives, falls to else and is cast to VideoPreviewView.
        when (identifier) {
            0 -> (obj as () -> Any?).invoke()
            1 -> {
                val activity = obj as Activity
                ActivityHelpers.initMarker
                // A finishing activity is skipped entirely: no recreate is tried on any path.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val recreated: Boolean
                    // From API 28 the platform recreate is used directly and counted as done, so
                    // the reflective path below runs only on older levels.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // On API 26 and 27 the relaunch goes through the reflected relaunch
                        // method; on other older levels the reflective path still calls
                        // activity.recreate(), only wrapped with the token callbacks.
                        val isApi26or27 = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1
                        val relaunchMethod: Method? = RecreateReflection.requestRelaunchActivityMethod
                        // Relaunch through the hidden ActivityThread API; false means fall back to a plain recreate()
                        recreated = run attempt@{
                            // If a needed reflective member is missing, the attempt gives up. That
                            // is the relaunch method on 26 or 27, or both performStop variants on
                            // any level. The false result makes the code below call plain
                            // recreate().
                            if (isApi26or27 && relaunchMethod == null ||
                                RecreateReflection.performStopActivity2ParamsMethod == null &&
                                RecreateReflection.performStopActivity3ParamsMethod == null
                            ) {
                                return@attempt false
                            }
                            val token: Any
                            val activityThread: Any
                            val application: Application
                            val callbacks: RecreateReflection.LifecycleCheckCallbacks
                            try {
                                // A null token or main thread also means giving up, as does any
                                // throwable while reading the fields or registering the callbacks.
                                token = RecreateReflection.tokenField.get(activity) ?: return@attempt false
                                activityThread = RecreateReflection.mainThreadField.get(activity) ?: return@attempt false
                                application = activity.application
                                callbacks = RecreateReflection.LifecycleCheckCallbacks(activity)
                                // The callbacks are registered before the relaunch starts, so they
                                // are in place for every lifecycle call the relaunch triggers.
                                application.registerActivityLifecycleCallbacks(callbacks)
                            } catch (e: Throwable) {
                                return@attempt false
                            }
                            val handler: Handler = RecreateReflection.mainHandler
                            try {
                                // The token goes to the callbacks through a post on the main
                                // handler. Posts on one handler run in order, so it arrives before
                                // the unregister posted below.
                                handler.post(SetTokenRunnable(callbacks, token))
                                try {
                                    if (isApi26or27) {
                                        // The positional arguments must fit the reflected method's
                                        // parameter list; if they do not, invoke throws and the
                                        // attempt falls back to recreate().
                                        relaunchMethod!!.invoke(
                                            activityThread, token, null, null, 0, false, null, null, false, false,
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Being in finally, the unregister is posted even when invoke
                                    // or recreate throws, so the callbacks do not stay on the
                                    // application.
                                    handler.post(UnregisterCallbacksRunnable(application, callbacks))
                                }
                            } catch (e: Throwable) {
                                // Any throwable here yields false. On levels other than 26 and 27,
                                // a recreate() that threw at the call above is then tried a second
                                // time.
                                return@attempt false
                            }
                            true
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            3 -> (obj as ResultHolder).deliver(null)
            4 -> {
                val controller = obj as Controller
                Controller.registeredIds
                controller.refresh()
            }
            5 -> (obj as ScreenState).invalidated = true
            6 -> androidx.work.impl.background.systemalarm.SystemAlarmDispatcher.processCommand(obj as androidx.work.impl.background.systemalarm.SystemAlarmDispatcher)
            7 -> {
                val constraintTrackingWorker = obj as ConstraintTrackingWorker
                // A worker whose future is already cancelled gets nothing set on it, not even
                // Failure.
                if (constraintTrackingWorker.future.value !is BaseFuture.Cancelled) {
                    var string: String? = null
                    // The delegate's class name comes from the input data. A missing or non-String
                    // value is treated the same as an absent name.
                    val argument = constraintTrackingWorker.inputData.values
                        .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    if (argument is String) {
                        string = argument
                    }
                    val logger = WorkLogger.get()
                    // A missing or empty name logs an error and then reaches the shared Failure at
                    // the end of this branch.
                    if (string.isNullOrEmpty()) {
                        logger.error(ConstraintTrackingTags.TAG, "No worker to delegate to.")
                    } else {
                        constraintTrackingWorker.delegate = constraintTrackingWorker.workerFactory.createWorkerWithDefaultFallback(
                            constraintTrackingWorker.applicationContext,
                            string,
                            constraintTrackingWorker.workerParameters,
                        )
                        // If the factory cannot build the delegate, the code logs at debug level
                        // and also ends in Failure.
                        if (constraintTrackingWorker.delegate == null) {
                            logger.debug(ConstraintTrackingTags.TAG, "No worker to delegate to.")
                        } else {
                            val workManager = WorkManagerInstance.getInstance(constraintTrackingWorker.applicationContext)
                            val workSpecStore: WorkSpecStore = workManager.database.workSpecs()
                            // A worker id with no stored work spec likewise ends in Failure, since
                            // neither the tracker nor the delegate is started.
                            val workSpec: WorkSpecRecord? = workSpecStore.findById(constraintTrackingWorker.id.toString())
                            if (workSpec != null) {
                                val trackers: ConstraintTrackers = workManager.trackers
                                val constraintsTracker = ConstraintsTracker(trackers)
                                val dispatcher: CoroutineDispatcher = workManager.taskExecutor.dispatcher()
                                val job: Job = ConstraintListening.listen(
                                    constraintsTracker, workSpec, dispatcher, constraintTrackingWorker,
                                )
                                // The listener is attached before the delegate starts, so the
                                // constraint job is cancelled however the worker's future
                                // completes, whether by the delegate's result, Retry or Failure.
                                constraintTrackingWorker.future.addListener(app.callbacks.IndexedRunnable(job, 9), InlineExecutor())
                                // When every constraint holds now, the delegate starts and its
                                // result is forwarded through WorkerResultRunnable on the
                                // background executor. The return skips the Retry set below.
                                if (constraintsTracker.allConstraintsMet(workSpec)) {
                                    logger.debug(ConstraintTrackingTags.TAG, "Constraints met for delegate $string")
                                    try {
                                        val delegate = constraintTrackingWorker.delegate!!
                                        val startWork = delegate.startWork()
                                        startWork.addListener(
                                            app.dispatch.WorkerResultRunnable(4, constraintTrackingWorker, startWork),
                                            constraintTrackingWorker.backgroundExecutor,
                                        )
                                        return
                                    } catch (th: Throwable) {
                                        val tag = ConstraintTrackingTags.TAG
                                        val message = Strings.concat("Delegated worker ", string, " threw exception in startWork.")
                                        // The stack trace is logged only when the logger's minimum
                                        // level is at most 3. The cast assumes the logger is the
                                        // default one.
                                        if ((logger as WorkLogger.DefaultLogger).minLevel <= 3) {
                                            Log.d(tag, message, th)
                                        }
                                        // Under the worker's lock, the failure becomes Retry if
                                        // the constraints turned unmet meanwhile, and Failure if
                                        // they still hold.
                                        synchronized(constraintTrackingWorker.lock) {
                                            if (constraintTrackingWorker.areConstraintsUnmet) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                constraintTrackingWorker.future.set(ListenableWorker.Result.Retry())
                                            } else {
                                                constraintTrackingWorker.future.set(ListenableWorker.Result.Failure())
                                            }
                                            return
                                        }
                                    }
                                }
                                // Constraints unmet at start: the result is Retry, and the
                                // listening job stays until the future's listener cancels it.
                                logger.debug(
                                    ConstraintTrackingTags.TAG,
                                    "Constraints not met for delegate $string. Requesting retry.",
                                )
                                constraintTrackingWorker.future.set(ListenableWorker.Result.Retry())
                                return
                            }
                        }
                    }
                    ConstraintTrackingTags.TAG
                    // Shared exit for a missing name, a null delegate or a missing work spec.
                    constraintTrackingWorker.future.set(ListenableWorker.Result.Failure())
                }
            }
            8 -> {
                val appId = obj as String
                indexing.AppIndexing.INSTANCE
                val zero = "0"
                // The whole check is skipped while CrashShield has disabled the indexing class.
                // Any throwable goes to CrashShield.handle, and then isCheckingSession keeps its
                // value because its reset sits inside the try.
                if (!CrashShield.isDisabled(indexing.AppIndexing::class.java)) {
                    try {
                        val bundle = Bundle()
                        val context: Context = AppContextProvider.getContext()
                        AdvertisingIdInfo.lastKnown
                        val advertisingIdInfo: AdvertisingIdInfo? = AdvertisingIdInfo.Companion.fromContext(context)
                        // extinfo is a JSON array in fixed order: model, advertiser id or "", "0",
                        // the device flag as "1" or "0", and language_country. For example, a
                        // device whose locale is en_US gives "en_US" as the last entry, and a
                        // locale with no country gives "en_".
                        val extInfoArray = JSONArray()
                        val model: String? = Build.MODEL
                        extInfoArray.put(model ?: "")
                        if (advertisingIdInfo != null && advertisingIdInfo.getAdvertiserId() != null) {
                            extInfoArray.put(advertisingIdInfo.getAdvertiserId())
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (DeviceFlags.check()) "1" else zero)
                        InternalUtils.INSTANCE
                        var locale: Locale? = null
                        try {
                            @Suppress("DEPRECATION")
                            locale = AppContextProvider.getContext().resources.configuration.locale
                        } catch (e: Exception) {
                        }
                        val deviceLocale: Locale = locale ?: Locale.getDefault()
                        extInfoArray.put(deviceLocale.language + "_" + deviceLocale.country)
                        val extInfo = extInfoArray.toString()
                        bundle.putString("device_session_id", indexing.AppIndexing.getCurrentDeviceSessionId())
                        bundle.putString("extinfo", extInfo)
                        ApiRequest.requestTag
                        // Locale.US keeps the formatting stable; appId "123" gives the path
                        // "123/app_indexing_session".
                        val path = String.format(Locale.US, "%s/app_indexing_session", appId)
                        val response: JSONObject? = ApiRequest.Builder.newPostRequest(path, bundle, null)
                            .executeAndWait().jsonObject
                        val enabledFlag: AtomicBoolean = indexing.AppIndexing.isAppIndexingEnabled
                        // Indexing counts as enabled only when a response came back and its
                        // is_app_indexing_enabled is true. A missing field or a null response both
                        // count as disabled.
                        enabledFlag.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                        if (!enabledFlag.get()) {
                            // When disabled, the device session id is cleared; when enabled,
                            // indexing is scheduled only if a view indexer exists.
                            indexing.AppIndexing.deviceSessionId = null
                        } else {
                            val viewIndexer: indexing.ViewIndexer? = indexing.AppIndexing.viewIndexer
                            viewIndexer?.scheduleIndexing()
                        }
                        indexing.AppIndexing.isCheckingSession = false
                    } catch (th2: Throwable) {
                        CrashShield.handle(indexing.AppIndexing::class.java, th2)
                    }
                }
            }
            9 -> {
                val firebaseMessaging = obj as FirebaseMessaging
                val context: Context = firebaseMessaging.context
                com.google.firebase.messaging.ProxyNotificationInitializer.initialize(context)
                com.google.firebase.messaging.ProxyNotificationPreferences.setProxyRetention(context, firebaseMessaging.gmsRpc, firebaseMessaging.shouldRetainProxyNotifications())
                // i() runs only when shouldRetainProxyNotifications() is true, after the same value has been passed to setProxyRetention.
                if (firebaseMessaging.shouldRetainProxyNotifications()) {
                    firebaseMessaging.i()
                }
            }
            10 -> MagicXActivity.a(obj as MagicXActivity)
            11 -> {
                val reply = obj as channels.PlatformChannel.Reply
                Plugin.random
                // The reply always carries an empty map, whatever the request was.
                reply.send(HashMap<Any?, Any?>())
            }
            12 -> {
                val taskQueue = obj as TaskQueue
                // Runs pending tasks from the head until the list is empty or a task is active.
                // Each task is removed only after its run returns. With three pending tasks that
                // never set activeTask, all three run in order and the list ends empty. If a task
                // sets activeTask, the loop removes that task and then stops.
                while (true) {
                    val pendingTasks = taskQueue.pendingTasks
                    if (pendingTasks.isEmpty() || taskQueue.activeTask != null) {
                        return
                    }
                    (pendingTasks[0] as QueuedTask).runnable.run()
                    pendingTasks.removeAt(0)
                }
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val source = obj as TaskCompletionSource<Any?>
                try {
                    // An exception thrown by setResult is passed to setException, so the task
                    // fails instead of the exception escaping run.
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> VideoPreviewView.show(obj as VideoPreviewView)
        }
    }
}
