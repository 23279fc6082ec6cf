package app.callbacks

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import contract.ResultContract
import java.util.concurrent.Executor

/**
 * The app's activity base in AndroidX ComponentActivity's role; androidx.activity.ComponentActivity is
 * this same class: lifecycle, back dispatcher and activity-result registry. onBackPressed goes
 * to the dispatcher only while it has an enabled callback; the dispatcher's fallback (SwitchRunnable kind 0)
 * calls onBackPressed when none is, which then is the platform's, so the two never loop.
 */
open class ComponentActivity : Activity(), LifecycleOwner {
    @JvmField
    val reportFullyDrawnExecutor = FullyDrawnExecutor()

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    val onBackPressedDispatcher = OnBackPressedDispatcher(SwitchRunnable(this, 0))

    @JvmField
    val activityResultRegistry = ResultRegistry()

    init {
        lifecycleRegistry.addObserver(LifecycleEventHandler(this, 0))
        if (Build.VERSION.SDK_INT >= 33) addObserverForBackInvoker(onBackPressedDispatcher)
    }

    /** Hands the window's back-invoked dispatcher to the back dispatcher once the activity is created. */
    fun addObserverForBackInvoker(dispatcher: OnBackPressedDispatcher) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) dispatcher.setOnBackInvokedDispatcher(onBackInvokedDispatcher)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) onBackPressedDispatcher.pruneCallbacks() else super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    /**
     * Launches for a result: a result known up front is delivered on the main thread's next turn; an
     * IntentSender request that fails to start comes back as a cancel carrying the exception.
     */
    inner class ResultRegistry : ActivityResultRegistry() {
        override fun <I> onLaunch(requestCode: Int, contract: ResultContract<I, *>, input: I) {
            val handler = Handler(Looper.getMainLooper())
            val pending = contract.getSynchronousResult(this@ComponentActivity, input)
            if (pending != null) {
                handler.post(ResultDispatchRunnable(this, requestCode, 0, pending))
                return
            }
            val intent = contract.createIntent(this@ComponentActivity, input)
            if (intent.action != "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST") {
                @Suppress("DEPRECATION")
                return startActivityForResult(intent, requestCode)
            }
            try {
                @Suppress("DEPRECATION")
                val sender = intent.getParcelableExtra<IntentSender>("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST")
                startIntentSenderForResult(sender, requestCode, null, 0, 0, 0)
            } catch (e: IntentSender.SendIntentException) {
                handler.post(ResultSenderRunnable(this, requestCode, e))
            }
        }
    }

    companion object {
        /** The activity's own lifecycle steps: input events dropped on stop, the fully-drawn report on destroy. */
        @JvmStatic
        fun handleLifecycleEvent(activity: ComponentActivity, source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_STOP) activity.window?.peekDecorView()?.cancelPendingInputEvents()
            if (event == Lifecycle.Event.ON_DESTROY) activity.reportFullyDrawnExecutor.runnable = null
        }
    }

    /** Runs the fully-drawn report on the main thread's next turn, at most once per execute. */
    class FullyDrawnExecutor : Executor {
        var runnable: Runnable? = null

        override fun execute(command: Runnable) {
            runnable = command
            Handler(Looper.getMainLooper()).post(DelayedActionRunnable(this, 0))
        }
    }
}
