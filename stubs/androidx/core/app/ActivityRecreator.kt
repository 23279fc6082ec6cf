// Stand-in for AndroidX Core's ActivityRecreator helpers: the hidden ActivityThread
// members that the relaunch before API 28 uses, each null or throwing where the platform lacks it.
package androidx.core.app

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityHelpers {
    @JvmField
    val initMarker = Any()
}

object RecreateReflection {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    val tokenField: Field by lazy { Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true } }

    val mainThreadField: Field by lazy { Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true } }

    val performStopActivity3ParamsMethod: Method? by lazy {
        method("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)
    }

    val performStopActivity2ParamsMethod: Method? by lazy { method("performStopActivity", IBinder::class.java, Boolean::class.java) }

    /**
     * This stub looks the method up on every API level, whereas AndroidX's helper gives null
     * outside API 26 and 27.
     */
    val requestRelaunchActivityMethod: Method? by lazy {
        method(
            "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Int::class.java,
            Boolean::class.java, Configuration::class.java, Configuration::class.java, Boolean::class.java, Boolean::class.java,
        )
    }

    private fun method(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    /** Watches the recreated activity; its token is set once the relaunch has been asked for. */
    class LifecycleCheckCallbacks(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
        @JvmField
        var token: Any? = null

        /**
         * These callbacks do nothing in this stub, while AndroidX's notice the recreated activity
         * starting and being destroyed and queue its stop on pause.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}

class SetTokenRunnable(private val callbacks: RecreateReflection.LifecycleCheckCallbacks, private val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

class UnregisterCallbacksRunnable(
    private val application: Application,
    private val callbacks: RecreateReflection.LifecycleCheckCallbacks,
) : Runnable {
    override fun run() = application.unregisterActivityLifecycleCallbacks(callbacks)
}
