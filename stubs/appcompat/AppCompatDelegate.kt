// Stand-in for AndroidX AppCompat's delegate: the live delegates and the per-app locale state that the
// locale sync (DelayedActionRunnable kind 1) reads, through the platform LocaleManager.
package appcompat

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import app.callbacks.DelayedActionRunnable
import compat.LocaleListCompat
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

open class AppCompatDelegate(private val context: Context?) {
    init {
        activityDelegates.add(WeakReference(this))
        // The stored app locales are synced once per process, off the main thread.
        if (context != null && !localesSyncChecked) serialExecutor.execute(DelayedActionRunnable(context, 1))
    }

    fun getContextForDelegate(): Context? = context

    class DelegateSet : ArrayList<WeakReference<AppCompatDelegate>>() {
        inner class ElementIterator : Iterator<WeakReference<AppCompatDelegate>> by this@DelegateSet.iterator()
    }

    object LocaleManagerCalls {
        fun getApplicationLocales(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales

        fun setApplicationLocales(localeManager: Any, locales: LocaleList) {
            (localeManager as LocaleManager).applicationLocales = locales
        }
    }

    object LocaleListCalls {
        fun forLanguageTags(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
    }

    companion object {
        @JvmField
        val serialExecutor = Executors.newSingleThreadExecutor()

        @JvmField
        val activityDelegates = DelegateSet()

        @JvmField
        var requestedAppLocales: LocaleListCompat? = null

        @JvmField
        @Volatile
        var localesSyncChecked = false
    }
}
