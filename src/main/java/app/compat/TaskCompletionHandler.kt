package app.compat

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.text.SubtitleExtractor
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import eventstore.CursorFunctions
import eventstore.SqliteEventStore
import extractor.Extractor
import extractor.ExtractorSource
import mediautil.ListenerSet

// Shared callback; `variant` selects the behaviour where one interface serves several uses.
class TaskCompletionHandler(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ListenerSet.Event<Any?>, ExtractorSource, kb.ViewIndexingTrigger.OnShakeListener, SqliteEventStore.Transaction<Any?, Any?>, ii.a_2.a_3, OnCompleteListener<Any?>,
    vk.b_2.d_2<Any?> {

    // A reply list with more than one entry carries code, message and details of an error.
    override fun a(reply: Any?) {
        // first must be the reply callback and second the channel name used when the reply is not
        // a list.
        val callback = first as gl.x_2.a1_2
        val channelName = second as String?
        val error: gl.x_2.a_2
        if (reply is List<*>) {
            // Empty and single-entry lists count as success and produce no error.
            if (reply.size <= 1) {
                callback.a()
                return
            }
            val code = reply[0] as String?
            val message = reply[1] as String?
            val details = reply[2]
            error = gl.x_2.a_2(details, code, message)
        } else {
            // Any non-list reply, including null, is reported as an error built from the channel
            // name.
            error = gl.x_2.a(channelName)
        }
        callback.b(error)
    }

    /**
     * Returns FALSE when no context id resolves. Otherwise it returns whether at least one events
     * row references that id; LIMIT 1 stops at the first match.
     */
    override fun apply(rules: Any?): Any? {
        val store = first as SqliteEventStore
        val context = second as runtime.EventContext?
        val database = rules as SQLiteDatabase?
        val contextId = SqliteEventStore.findContextId(database, context)
        return if (contextId == null) java.lang.Boolean.FALSE
        else SqliteEventStore.consumeCursor(
            store.getDatabase().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())
            ), CursorFunctions(9)
        ) as Boolean?
    }

    override fun withConfig(options: subtitles.CueParser.Factory?): ExtractorSource {
        return this
    }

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
        if (!ac.CrashShield.isObjectCrashing(kb.AppIndexing::class.java)) {
            try {
                var enabled = false
                val autoLogEnabled = settings != null && settings.codelessEventsEnabled
                if (!ac.CrashShield.isObjectCrashing(com.facebook.UserSettingsManager::class.java)) {
                    try {
                        com.facebook.UserSettingsManager.INSTANCE.initializeIfNotInitialized()
                        enabled = com.facebook.UserSettingsManager.codelessSetupEnabled.getValue()
                    } catch (e: Throwable) {
                        ac.CrashShield.handleThrowable(com.facebook.UserSettingsManager::class.java, e)
                    }
                }
                // Work is queued only when both codelessEventsEnabled and the codeless setup setting
                // are true; a null settings counts as false.
                if (autoLogEnabled && enabled) {
                    val indexing = kb.AppIndexing
                    if (!ac.CrashShield.isObjectCrashing(indexing)) {
                        try {
                            // Runs only once.
                            if (!kb.AppIndexing.isCheckingSession) {
                                // The flag is set before execute, so a later call does not queue
                                // the task again even if this execute throws.
                                kb.AppIndexing.isCheckingSession = true
                                sdk.AppContextProvider.getExecutor().execute(i3.x_2(appId, 8))
                            }
                        } catch (e: Throwable) {
                            ac.CrashShield.handleThrowable(indexing, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                ac.CrashShield.handleThrowable(kb.AppIndexing::class.java, e)
            }
        }
    }

    /**
     * Both callbacks receive the same event, first before second.
     */
    override fun g(event: ii.b_2?) {
        val firstCallback = first as ii.a_2.a_3
        val secondCallback = second as ii.a_2.a_3
        firstCallback.g(event)
        secondCallback.g(event)
    }

    override fun withFlag(enabled: Boolean): ExtractorSource {
        return this
    }

    /**
     * Variant 0 calls l0. Every other variant calls b with the format held in second.
     */
    override fun invoke(listener: Any?) {
        when (variant) {
            0 -> (listener as PlaybackEventListener).l0()
            else -> {
                val format = second as z5.c_2?
                (listener as PlaybackEventListener).b(format)
            }
        }
    }

    override fun getComponentsFor(uri: Uri?, headers: Map<*, *>?): Array<Extractor> {
        return createComponents()
    }

    override fun onComplete(task: Task<Any?>) {
        when (variant) {
            7 -> {
                val user = first as dh.t_2?
                val result = second as al.t_2.e0_2?
                if (task.isSuccessful) {
                    // On success user must be non-null; it then chains a further listener on n0().
                    user!!.n0().addOnCompleteListener(al.m_2(result, user, 2))
                } else {
                    a6.l_2.d(task, result)
                }
            }
            8 -> {
                val methodResult = first as vk.k_2.d_2
                val call = second as vk.i_2
                if (task.isSuccessful) {
                    methodResult.a(task.result)
                } else {
                    val exception = task.exception
                    val error: cl.l_2
                    // Every failure becomes a cl.l_2. hh.e_2 is converted, and anything else is
                    // logged with the method name and wrapped with its message.
                    if (exception is cl.l_2) {
                        error = exception
                    } else if (exception is hh.e_2) {
                        error = cl.l_2.a(hh.d_2.a(exception))
                    } else {
                        Log.e(
                            "firebase_database",
                            "An unknown error occurred handling native method call " + call.a,
                            exception
                        )
                        error = if (exception == null) cl.l_2.b(null) else cl.l_2.b(exception.message)
                    }
                    val code = error.a
                    methodResult.b(error.c, code, error.b)
                }
            }
            else -> {
                val methodResult = second as vk.k_2.d_2
                if (task.isSuccessful) {
                    methodResult.a(task.result)
                } else {
                    val exception = task.exception
                    val message = exception?.message
                    // details always carries code "unknown". Its message falls back to fixed text,
                    // while the third argument stays null when there is no exception.
                    val details = mutableMapOf<String, Any?>("code" to "unknown")
                    details.put(
                        "message",
                        if (exception != null) exception.message else "An unknown error has occurred."
                    )
                    methodResult.b(details, "firebase_messaging", message)
                }
            }
        }
    }
}
