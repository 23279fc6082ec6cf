/*
 * Runs one deferred action on a stored delegate, chosen by the delegateType fixed in the
 * constructor. run() casts the delegate to the type its branch expects, so a delegate of the wrong
 * class fails with a ClassCastException when run. Branch 1 holds most of the logic. On newer
 * platform levels it restores stored app locales into the system locale service when none are set.
 * It uses the enabled state of a holder service component as a marker that this has been done, and
 * sets localesSyncChecked whatever the outcome. Most other branches forward to a short call on the
 * delegate, such as showing a toast, cancelling a job or settling a side sheet.
 */
package app.callbacks

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import appcompat.AppCompatDelegate
import appcompat.AppLocalesStorageHelper
import chat.ChatFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.razorpay.MagicXActivity
import com.razorpay.`MagicXActivity$setWebViewClientForMagicX$1`
import compat.LocaleListCompat
import compat.LocaleListWrapper
import compat.SdkVersions
import config.Flags
import kotlinx.coroutines.Job
import crash.CrashShield
import fonts.FontPrefetcher
import io.intercom.android.sdk.IntercomStatusCallback
import pinscreen.PinScreenDpLayout
import refresh.RefreshHost
import support.TypeChecks
import toasts.ToastHolder
import tracking.Tracker
import updates.Updater
import java.lang.ref.WeakReference

/**
 * Both fields are assigned once in the constructor and never change, so an instance performs the
 * same action on the same object every time it runs.
 */
class DelayedActionRunnable : Runnable {

    /**
     * Typed Any? because each branch casts it to its own class; the runtime class has to match the
     * branch delegateType selects.
     */
    val delegate: Any?

    // Selects which action run() performs on the delegate.
    val delegateType: Int

    constructor(delegate: Any?, delegateType: Int) {
        this.delegateType = delegateType
        this.delegate = delegate
    }

    override fun run() {
        when (delegateType) {
            0 -> {
                val report = delegate as ComponentActivity.FullyDrawnExecutor
                val fullyDrawnRunnable = report.runnable
                // The runnable is cleared only after it has run, so a second run() of the same
                // report does nothing; if run() throws, the field stays set.
                if (fullyDrawnRunnable != null) {
                    fullyDrawnRunnable.run()
                    report.runnable = null
                }
            }
            1 -> {
                val context = delegate as Context
                // Below this level the locale work is skipped, yet localesSyncChecked is still set
                // at the end of the branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Built from this context, so the check and the enable below act on the holder
                    // component in this app's own package.
                    val component = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    // Once the holder component is enabled,
                    // the sync is skipped on later runs.
                    if (context.packageManager.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val currentLocales: LocaleListCompat
                        // When isAtLeastT() is true the locales come from a live delegate's locale
                        // service; otherwise they come from requestedAppLocales, with EMPTY in
                        // place of null.
                        if (SdkVersions.isAtLeastT()) {
                            // Locale service of the first live delegate that has a context.
                            var localeService: Any? = null
                            val iterator = AppCompatDelegate.activityDelegates.ElementIterator()
                            while (iterator.hasNext()) {
                                // A cleared weak reference gives null, and continue moves on to
                                // the next entry instead of ending the search.
                                val appCompatDelegate =
                                    (iterator.next() as WeakReference<*>).get() as AppCompatDelegate?
                                        ?: continue
                                val delegateContext = appCompatDelegate.getContextForDelegate()
                                if (delegateContext != null) {
                                    localeService = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            // No live delegate with a context leaves localeService null, so
                            // currentLocales is EMPTY and the stored locales are restored below.
                            currentLocales = if (localeService != null) {
                                val localeList =
                                    AppCompatDelegate.LocaleManagerCalls.getApplicationLocales(localeService)
                                LocaleListCompat(LocaleListWrapper(localeList))
                            } else {
                                LocaleListCompat.EMPTY
                            }
                        } else {
                            currentLocales = AppCompatDelegate.requestedAppLocales ?: LocaleListCompat.EMPTY
                        }
                        // With no app locales set, restore the stored ones.
                        if (currentLocales.isEmpty()) {
                            val savedLocales = AppLocalesStorageHelper.readLocales(context)
                            // With no locale service nothing is restored, but the component is
                            // still enabled below, so the restore is not tried again.
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                AppCompatDelegate.LocaleManagerCalls.setApplicationLocales(
                                    systemService,
                                    AppCompatDelegate.LocaleListCalls.forLanguageTags(savedLocales)
                                )
                            }
                        }
                        // Enabled with DONT_KILL_APP, so the running process survives and
                        // the sync does not repeat.
                        context.packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                // Set on every normal path of this branch, including when the level is too low or
                // the component was already enabled.
                AppCompatDelegate.localesSyncChecked = true
            }
            2 -> {
                TypeChecks.check(delegate)
                val flag = Flags.value
                throw NullPointerException()
            }
            3 -> {
                val chatFragment = delegate as ChatFragment
                // The flag is set before sendNpsAfterInactiveTimeout runs, so that call already
                // sees pending changes.
                chatFragment.hasPendingChanges = true
                chatFragment.sendNpsAfterInactiveTimeout()
            }
            4 -> {
                val playerView = delegate as androidx.media3.ui.PlayerControlView
                playerView.hide()
            }
            5 -> (delegate as RefreshHost).clearWindowKey()
            6 -> {
                TypeChecks.check(delegate)
                throw NullPointerException()
            }
            7 -> {
                delegate as PinScreenDpLayout
                throw NullPointerException()
            }
            8 -> {
                val systemAlarmDispatcher = delegate as androidx.work.impl.background.systemalarm.SystemAlarmDispatcher
                // processCommand is static and receives the dispatcher as its argument.
                androidx.work.impl.background.systemalarm.SystemAlarmDispatcher.processCommand(systemAlarmDispatcher)
            }
            9 -> {
                val job = delegate as Job
                job.cancel(null)
            }
            10 -> {
                val tracker = delegate as Tracker
                // While CrashShield reports Tracker as crashing, commit is skipped; a throw from
                // commit goes to handleThrowable instead of leaving run().
                if (!CrashShield.isCrashing(Tracker::class.java)) {
                    try {
                        tracker.commit()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(Tracker::class.java, e)
                    }
                }
            }
            11 -> Updater.runUpdate(delegate as Updater)
            12 -> {
                val settleRunnable = delegate as SideSheetBehavior.StateSettlingTracker
                // isContinueSettlingRunnablePosted is cleared before the settle step.
                settleRunnable.isContinueSettlingRunnablePosted = false
                val behavior = settleRunnable.behavior
                val dragHelper = behavior.viewDragHelper
                // When the drag helper's continueSettling() is true, settling goes on to the same
                // state. Otherwise the target state is set only when the state is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.continueSettlingToState(settleRunnable.targetState)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(settleRunnable.targetState)
                }
            }
            13 -> `MagicXActivity$setWebViewClientForMagicX$1`.a(
                delegate as MagicXActivity
            )
            14 -> {
                val fontPrefetcher = delegate as FontPrefetcher
                fontPrefetcher.view.launchBinder.prefetchDefaultFontManager()
            }
            15 -> {
                val toastHolder = delegate as ToastHolder
                // Read once into a local so the null check and show() use the same value even if
                // the field changes meanwhile.
                val toast = toastHolder.toast
                if (toast != null) {
                    toast.show()
                }
            }
            else -> (delegate as IntercomStatusCallback).onSuccess()
        }
    }
}
