/*
 * Serves as one callback object for seven interfaces: Pigeon replies, event-store transactions,
 * extractor creation, shake handling, deferred providers, listener events and task completion. The
 * constructor stores `variant` and two untyped values, and each method casts `first` and `second`
 * to the types it needs, so an instance only works for the methods that match what it was built
 * with; a mismatch throws ClassCastException at the cast. Only invoke and onComplete read
 * `variant`. The two configuration methods return the same instance and getComponentsFor delegates
 * to createComponents, so extractor output depends only on `first` and `second`.
 */
package app.compat

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.text.SubtitleExtractor
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import io.flutter.plugins.firebase.database.FlutterFirebaseDatabaseException
import eventstore.CursorFunctions
import eventstore.SqliteEventStore
import extractor.Extractor
import extractor.ExtractorSource
import indexing.AppIndexing
import androidx.media3.common.util.ListenerSet
import crash.CrashShield
import mediacommon.Format

// Shared callback; `variant` selects the behaviour where one interface serves several uses.
class TaskCompletionHandler(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ListenerSet.Event<Any?>, ExtractorSource, indexing.ViewIndexingTrigger.OnShakeListener, SqliteEventStore.Transaction<Any?, Any?>, deferred.DeferredProvider.ProviderCallback, OnCompleteListener<Any?>,
    channels.MessageChannel.Reply<Any?> {

    // A reply list with more than one entry carries code, message and details of an error.
    override fun reply(reply: Any?) {
        // Here `first` must be the VoidReply callback, and `second` is the channel name, which is
        // used only for the connection error.
        val callback = first as snapshot.SnapshotApi.VoidReply
        val channelName = second as String?
        val error: snapshot.SnapshotApi.FlutterError
        if (reply is List<*>) {
            // A list with zero or one entries, such as [] or [null], counts as a plain success and
            // calls onEmpty without building an error.
            if (reply.size <= 1) {
                callback.onEmpty()
                return
            }
            val code = reply[0] as String?
            val message = reply[1] as String?
            val details = reply[2]
            // FlutterError takes details first, then code and message, so its argument order
            // differs from the list's order of code, message, details.
            error = snapshot.SnapshotApi.FlutterError(details, code, message)
        } else {
            // Any reply that isn't a List, null included, is reported as a connection error for
            // channelName.
            error = snapshot.SnapshotApi.createConnectionError(channelName)
        }
        callback.onResult(error)
    }

    /**
     * Answers whether any stored event belongs to the given context. The context id is looked up
     * through the transaction's database, and a missing id returns FALSE without running the
     * query.
     */
    override fun apply(rules: Any?): Any? {
        val store = first as SqliteEventStore
        val context = second as runtime.EventContext?
        val database = rules as SQLiteDatabase?
        val contextId = SqliteEventStore.findContextId(database, context)
        // LIMIT 1 stops the scan at the first matching row, and the cursor is then turned into the
        // Boolean by CursorFunctions(9).
        return if (contextId == null) java.lang.Boolean.FALSE
        else SqliteEventStore.consumeCursor(
            store.getDatabase().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())
            ), CursorFunctions(9)
        ) as Boolean?
    }

    /**
     * Options are ignored and the same instance is returned, so parser configuration does not
     * change what createComponents builds.
     */
    override fun withConfig(options: subtitles.CueParser.Factory?): ExtractorSource {
        return this
    }

    /**
     * Always returns exactly one extractor: a SubtitleExtractor with a parser made for `format`
     * when the factory supports that format, otherwise an UnknownSubtitlesExtractor for the same
     * format.
     */
    override fun createComponents(): Array<Extractor> {
        val provider = first as DefaultMediaSourceFactory
        val format = second as mediacommon.Format?
        return arrayOf(
            if (provider.subtitleParserFactory.supportsFormat(format)) SubtitleExtractor(provider.subtitleParserFactory.create(format), format) else DefaultMediaSourceFactory.UnknownSubtitlesExtractor(format)
        )
    }

    /**
     * Every stage is guarded by CrashShield.isObjectCrashing and reports its failures through
     * CrashShield.handleThrowable, so nothing thrown here reaches the caller.
     */
    override fun onShake() {
        val settings = first as settings.AppSettings?
        val appId = second as String?
        if (!CrashShield.isObjectCrashing(AppIndexing::class.java)) {
            try {
                var enabled = false
                val autoLogEnabled = settings != null && settings.codelessEventsEnabled
                // The setting lookup is skipped when UserSettingsManager is already marked as
                // crashing. That leaves `enabled` false, so nothing is queued.
                if (!CrashShield.isObjectCrashing(com.facebook.UserSettingsManager::class.java)) {
                    try {
                        com.facebook.UserSettingsManager.INSTANCE.initializeIfNotInitialized()
                        enabled = com.facebook.UserSettingsManager.codelessSetupEnabled.getValue()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.UserSettingsManager::class.java, e)
                    }
                }
                // Work is queued only when both codelessEventsEnabled and the codeless setup setting
                // are true; a null settings counts as false.
                if (autoLogEnabled && enabled) {
                    val indexing = AppIndexing
                    if (!CrashShield.isObjectCrashing(indexing)) {
                        try {
                            // Runs only once.
                            if (!indexing.isCheckingSession) {
                                // The flag is set before execute. A later shake, even one that
                                // arrives while the task still waits in the executor, sees the
                                // flag and skips, and nothing here clears it.
                                indexing.isCheckingSession = true
                                sdk.AppContextProvider.getExecutor().execute(app.callbacks.TaskRunnable(appId, 8))
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(indexing, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(AppIndexing::class.java, e)
            }
        }
    }

    /**
     * Forwards the same event to `first` and then to `second`. If the first callback throws, the
     * second is not called.
     */
    override fun onProvided(event: deferred.ProviderFuture?) {
        val firstCallback = first as deferred.DeferredProvider.ProviderCallback
        val secondCallback = second as deferred.DeferredProvider.ProviderCallback
        firstCallback.onProvided(event)
        secondCallback.onProvided(event)
    }

    override fun withFlag(enabled: Boolean): ExtractorSource {
        return this
    }

    /**
     * Variant 0 calls l0. Every other variant reads `second` as the Format that is passed to b.
     */
    override fun invoke(listener: Any?) {
        when (variant) {
            0 -> (listener as PlaybackEventListener).l0()
            else -> {
                val format = second as Format?
                (listener as PlaybackEventListener).b(format)
            }
        }
    }

    /**
     * uri and headers are not used, so every call builds the same components as createComponents.
     */
    override fun getComponentsFor(uri: Uri?, headers: Map<*, *>?): Array<Extractor> {
        return createComponents()
    }

    override fun onComplete(task: Task<Any?>) {
        // Variant 7 chains a user reload, variant 8 answers a database method call, and every
        // other variant answers a messaging call with `second` as the result.
        when (variant) {
            7 -> {
                val user = first as com.google.firebase.auth.FirebaseUser?
                val result = second as auth.GeneratedAndroidFirebaseAuth.Result?
                if (task.isSuccessful) {
                    // On success user must be non-null; it then chains a further listener on reload().
                    user!!.reload().addOnCompleteListener(auth.UserReloadListener(result, user, 2))
                } else {
                    // The failed task and the possibly null result are handed to
                    // TaskErrors.reportFailure.
                    TaskErrors.reportFailure(task, result)
                }
            }
            8 -> {
                val methodResult = first as channels.MethodChannel.Result
                val call = second as channels.MethodCall
                if (task.isSuccessful) {
                    methodResult.success(task.result)
                } else {
                    val exception = task.exception
                    val error: FlutterFirebaseDatabaseException
                    // Every failure becomes a FlutterFirebaseDatabaseException. A DatabaseException is
                    // converted, and anything else is logged with the method name and wrapped with its message.
                    if (exception is FlutterFirebaseDatabaseException) {
                        error = exception
                    } else if (exception is DatabaseException) {
                        error = FlutterFirebaseDatabaseException.fromDatabaseError(DatabaseError.fromException(exception))
                    } else {
                        Log.e(
                            "firebase_database",
                            "An unknown error occurred handling native method call " + call.method,
                            exception
                        )
                        // A null exception still produces an error, built with a null message.
                        error = if (exception == null) FlutterFirebaseDatabaseException.unknown(null) else FlutterFirebaseDatabaseException.unknown(exception.message)
                    }
                    val code = error.code
                    // error takes details first, then code and message.
                    methodResult.error(error.details, code, error.errorMessage)
                }
            }
            else -> {
                // This branch reads only `second`; `first` is not used.
                val methodResult = second as channels.MethodChannel.Result
                if (task.isSuccessful) {
                    methodResult.success(task.result)
                } else {
                    val exception = task.exception
                    val message = exception?.message
                    // The details map always carries code "unknown". Its message falls back to
                    // fixed text only when there is no exception, and in that case the third
                    // argument to error stays null. For an exception with message "timeout", this
                    // sends details {code: unknown, message: timeout}, code "firebase_messaging"
                    // and message "timeout".
                    val details = mutableMapOf<String, Any?>("code" to "unknown")
                    details.put(
                        "message",
                        if (exception != null) exception.message else "An unknown error has occurred."
                    )
                    methodResult.error(details, "firebase_messaging", message)
                }
            }
        }
    }
}
