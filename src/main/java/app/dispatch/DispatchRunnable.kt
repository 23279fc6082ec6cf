/*
 * Runs one of eleven deferred actions chosen by kind, each in its own private method that casts
 * target and argument to what that action needs. The two-argument constructor fixes kind 7 and
 * stores the event as target and the application id as argument, which is the layout
 * sendCustomEvents reads back. The actions include forwarding work to other handlers, completing
 * futures or TaskCompletionSources, and setting error text on a date input. Each action runs on
 * whatever thread executes this runnable, and two of them block that thread with Tasks.await.
 */
package app.dispatch

import android.content.Context
import android.util.Log

import androidx.work.impl.workers.ConstraintTrackingWorker

import audio.AudioOutput
import audio.AudioRenderer

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.DateFormatTextWatcher
import com.google.android.material.datepicker.SingleDateTextWatcher
import com.google.android.material.datepicker.UtcDates
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.SubscribeToTopicContinuation
import com.staranddaisy.android.R

import app.callbacks.PairedRunnable

import analytics.AnalyticsPlugin

import events.LoggedEvent

import execution.TaskRunner

import graph.GraphClient

import indexing.IndexingSession

import ondevice.EventServiceClient
import ondevice.OnDeviceProcessor

import sessions.SessionIdCallable

import shield.CrashShield

import video.FrameScheduler
import video.VideoEvents

import java.util.Date
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

/**
 * Any kind outside 1 through 10 goes to subscribeToTopic.
 */
class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(applicationId: String, event: LoggedEvent) {
        this.kind = 7
        this.target = event
        this.argument = applicationId
    }

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }


    override fun run() {
        when (kind) {
            1 -> postAudioConfig()
            2 -> releaseFrameScheduler()
            3 -> notifyDecoderEvent()
            4 -> completeConstraintWork()
            5 -> invokeCallback()
            6 -> scheduleIndexing()
            7 -> sendCustomEvents()
            8 -> showInvalidFormatError()
            9 -> runReportingFailure()
            10 -> fetchSessionId()
            else -> subscribeToTopic()
        }
    }

    private fun postAudioConfig() {
        val target = this.target as AudioOutput.Listener
        val trackConfig = this.argument as AudioOutput.Config
        val eventDispatcher = (target as AudioRenderer.OutputListener).renderer.eventDispatcher
        // Posting through the dispatcher's handler moves delivery onto that handler's thread. When
        // the handler is null, nothing is posted and the config is dropped.
        eventDispatcher.handler?.post(PairedRunnable(8, eventDispatcher, trackConfig))
    }

    private fun releaseFrameScheduler() {
        val scheduler = argument as FrameScheduler
        scheduler.release()
    }

    private fun notifyDecoderEvent() {
        val instance = target as VideoEvents.Dispatcher
        instance.propsBuilder.onDecoderEvent(argument as String)
    }

    private fun completeConstraintWork() {
        val target = this.target as ConstraintTrackingWorker
        val arg = this.argument as ListenableFuture<androidx.work.ListenableWorker.Result>
        // Locking target.lock makes the check of areConstraintsUnmet and the completion of future a
        // single step for all code that locks the same object.
        synchronized(target.lock) {
            // With constraints unmet, the worker's future resolves to Retry and arg is ignored.
            // Otherwise completeFrom makes the worker's future take on arg's outcome.
            if (target.areConstraintsUnmet) {
                val future = target.future
                future.complete(androidx.work.ListenableWorker.Result.Retry())
            } else {
                target.future.completeFrom(arg)
            }
        }
    }

    private fun invokeCallback() {
        val callable = this.target as GraphClient.Callback
        (callable as GraphClient.CompletionCallback).onCompleted()
    }

    private fun scheduleIndexing() {
        val instance = this.target as IndexingSession
        val task = argument as TimerTask

        // While CrashShield flags the indexing class, nothing is cancelled or scheduled.
        if (CrashShield.isCrashing(IndexingSession::class.java)) return
        try {
            try {
                // Restart timer
                instance.timer?.cancel()
                instance.lastIndex = null

                val timer = Timer()
                // A delay of 0 and a period of 1000 ms run task at once and then every second on
                // the new Timer's own thread. A task that was already scheduled makes this throw
                // IllegalStateException, which is logged and leaves instance.timer pointing at the
                // cancelled old timer.
                timer.scheduleAtFixedRate(task, 0L, 1000L)

                instance.timer = timer
            } catch (e: Exception) {
                Log.e(IndexingSession.TAG, "Error scheduling indexing job", e)
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(IndexingSession::class.java, th)
        }
    }

    private fun sendCustomEvents() {
        val events = this.target as LoggedEvent
        val app = this.argument as String

        // The two CrashShield guards nest. A flagged client class skips sending, and each
        // Throwable is charged to the class whose block caught it.
        if (CrashShield.isCrashing(OnDeviceProcessor::class.java)) return
        try {
            val list = arrayListOf(events)
            if (!CrashShield.isCrashing(EventServiceClient::class.java)) {
                try {
                    EventServiceClient.sendEvents(EventServiceClient.EventKind.CUSTOM_APP_EVENTS, app, list)
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(EventServiceClient::class.java, th)
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(OnDeviceProcessor::class.java, th)
        }
    }

    private fun showInvalidFormatError() {
        val type = this.target as DateFormatTextWatcher
        val state = this.argument as String
        val layout: TextInputLayout = type.textInputLayout
        val context: Context = layout.context
        val str = context.getString(R.string.mtrl_picker_invalid_format)
        // Spaces in state become no-break spaces (U+00A0), so the pattern text is not wrapped
        // partway through.
        val usage = String.format(
            context.getString(R.string.mtrl_picker_invalid_format_use),
            state.replace(' ', '\u00a0')
        )
        val example = context.getString(R.string.mtrl_picker_invalid_format_example)
        // The example is today's UTC date formatted with the watcher's own dateFormat, so it shows
        // the pattern the input expects.
        val date = Date(UtcDates.getTodayCalendar().timeInMillis)
        val exampleDate = type.dateFormat.format(date).replace(' ', '\u00a0')
        // The error text has three lines: the invalid-format message, the usage line and the
        // example line.
        layout.error = str + "\n" + usage + "\n" + String.format(example, exampleDate)
        val selectorWatcher = type as SingleDateTextWatcher
        // The error is read back from inputLayout and copied to the selector, and then the
        // listener is told that the selection is incomplete.
        val error = selectorWatcher.inputLayout.error
        selectorWatcher.selector.error = error
        selectorWatcher.listener.onIncompleteSelectionChanged()
    }

    private fun runReportingFailure() {
        val command = this.target as Runnable

        val instance = this.argument as TaskRunner.Handle

        try {
            // A failing command is reported to the handle's runner and then rethrown, so the
            // executing thread still sees the exception. Errors are not caught and are not
            // reported.
            command.run()
        } catch (e: Exception) {
            (instance as TaskRunner.DefaultHandle).runner.reportFailure(e)
            throw e
        }
    }

    private fun fetchSessionId() {
        val taskflow = this.target as AnalyticsPlugin
        val source = argument as TaskCompletionSource<Long>

        try {
            val analytics: FirebaseAnalytics = taskflow.analytics
            // If scheduling throws a RuntimeException, an entry is logged at level 5 and an
            // already-failed task takes the call's place. Tasks.await below then throws, and that
            // exception reaches the outer catch.
            val task: Task<*> = try {
                Tasks.call(analytics.executor, SessionIdCallable(analytics, 1))
            } catch (e: RuntimeException) {
                analytics.monitor.log(5, "Failed to schedule task for getSessionId", null, null, null)
                Tasks.forException<Any>(e)
            }
            // Tasks.await blocks until the session-id task finishes. On the main thread it throws
            // IllegalStateException instead, and that also ends in source.setException.
            source.setResult(Tasks.await(task) as Long?)
        } catch (e: Exception) {
            source.setException(e)
        }
    }

    private fun subscribeToTopic() {
        val m = target as Map<*, *>
        val instance = this.argument as TaskCompletionSource<Void?>
        try {
            val messaging = FirebaseMessaging.getInstance()
            val topic = m["topic"]
            // A missing "topic" key fails the source with NullPointerException before any
            // subscription starts.
            Objects.requireNonNull(topic)
            // The subscribe step is chained onto topicsSubscriberTask and awaited, blocking this
            // thread. The result is set only after that chain succeeds.
            Tasks.await(
                messaging.topicsSubscriberTask.onSuccessTask(SubscribeToTopicContinuation(topic as String))
            )
            instance.setResult(null)
        } catch (e: Exception) {
            instance.setException(e)
        }
    }
}
