package app.callbacks

import android.os.Build
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/**
 * The back dispatcher in AndroidX's OnBackPressedDispatcher role (androidx.activity.OnBackPressedDispatcher
 * is this class): callbacks in the order added, the one a back gesture is running on, and the
 * platform callback registered with the window while any callback is enabled.
 */
class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable?) {
    @JvmField
    val onBackPressedCallbacks = ArrayList<OnBackPressedCallback>()

    var currentCallback: OnBackPressedCallback? = null

    private var invoker: OnBackInvokedDispatcher? = null
    private var registered = false

    private val onBackInvokedCallback: OnBackInvokedCallback? = when {
        Build.VERSION.SDK_INT >= 34 -> object : OnBackAnimationCallback {
            override fun onBackStarted(e: BackEvent) =
                DispatcherBackStartedLambda(this@OnBackPressedDispatcher)(BackEventCompat(e.touchX, e.touchY, e.progress, e.swipeEdge))

            override fun onBackProgressed(e: BackEvent) =
                DispatcherBackProgressedLambda(this@OnBackPressedDispatcher)(BackEventCompat(e.touchX, e.touchY, e.progress, e.swipeEdge))

            override fun onBackInvoked() = DispatcherDrainLambda(this@OnBackPressedDispatcher)()

            override fun onBackCancelled() = DispatcherDisableLambda(this@OnBackPressedDispatcher)()
        }
        Build.VERSION.SDK_INT >= 33 -> BackInvokedCallbackAdapter(DispatcherRemoveLambda(this), 0)
        else -> null
    }

    fun addCallback(callback: OnBackPressedCallback) {
        onBackPressedCallbacks.add(callback)
        callback.enabledChangedCallback = DispatcherUpdateEnabledFunction(this)
        updateEnabledCallbacks()
    }

    fun hasEnabledCallbacks() = onBackPressedCallbacks.any { it.isEnabled }

    fun cancelCurrentCallback() {
        val callback = currentCallback
        currentCallback = null
        callback?.handleOnBackCancelled()
    }

    /** The back press: to the callback of the gesture, else the last enabled one, else the fallback. */
    fun pruneCallbacks() {
        val callback = currentCallback ?: onBackPressedCallbacks.lastOrNull { it.isEnabled }
        currentCallback = null
        if (callback != null) callback.handleOnBackPressed() else fallbackOnBackPressed?.run()
    }

    fun setOnBackInvokedDispatcher(invoker: OnBackInvokedDispatcher) {
        this.invoker = invoker
        updateEnabledCallbacks()
    }

    /** Registers the platform callback while a callback is enabled, and unregisters it when none is. */
    fun updateEnabledCallbacks() {
        val invoker = invoker ?: return
        val platformCallback = onBackInvokedCallback ?: return
        val enabled = hasEnabledCallbacks()
        if (enabled && !registered) {
            invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, platformCallback)
        } else if (!enabled && registered) {
            invoker.unregisterOnBackInvokedCallback(platformCallback)
        }
        registered = enabled
    }
}
