package app.compat

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import io.flutter.plugins.firebase.database.FlutterFirebaseDatabaseException

// Shared callback; `variant` selects the behaviour where one interface serves several uses.
class TaskCompletionHandler(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : v5.l_2.a_2<Any?>, x6.q_2, kb.f_2.a_2, yc.m_2.a_2<Any?, Any?>, deferred.DeferredProvider.ProviderCallback, OnCompleteListener<Any?>,
    channels.MessageChannel.Reply<Any?> {

    // A reply list with more than one entry carries code, message and details of an error.
    override fun reply(reply: Any?) {
        // first must be the reply callback and second the channel name used when the reply is not
        // a list.
        val callback = first as snapshot.SnapshotApi.VoidReply
        val channelName = second as String?
        val error: snapshot.SnapshotApi.FlutterError
        if (reply is List<*>) {
            // Empty and single-entry lists count as success and produce no error.
            if (reply.size <= 1) {
                callback.onEmpty()
                return
            }
            val code = reply[0] as String?
            val message = reply[1] as String?
            val details = reply[2]
            error = snapshot.SnapshotApi.FlutterError(details, code, message)
        } else {
            // Any non-list reply, including null, is reported as an error built from the channel
            // name.
            error = snapshot.SnapshotApi.createConnectionError(channelName)
        }
        callback.onResult(error)
    }

    /**
     * Returns FALSE when no context id resolves. Otherwise it returns whether at least one events
     * row references that id; LIMIT 1 stops at the first match.
     */
    override fun apply(rules: Any?): Any? {
        val store = first as yc.m_2
        val context = second as rc.m_2?
        val database = rules as SQLiteDatabase?
        val contextId = yc.m_2.v(database, context)
        return if (contextId == null) java.lang.Boolean.FALSE
        else yc.m_2.U(
            store.r().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())
            ), a6.n_2(9)
        ) as Boolean?
    }

    override fun b(options: t7.o_2.a_2?): x6.q_2 {
        return this
    }

    override fun c(): Array<x6.n_2> {
        val provider = first as o6.p_2
        val format = second as s5.o_2?
        return arrayOf(
            if (provider.c.a(format)) t7.l_2(provider.c.c(format), format) else o6.p_2.b_2(format)
        )
    }

    /**
     * Every stage is guarded by ac.a_2.b and reports its failures through ac.a_2.a, so nothing
     * thrown here reaches the caller.
     */
    override fun d() {
        val settings = first as vb.p_2?
        val appId = second as String?
        if (!ac.a_2.b(kb.b_2::class.java)) {
            try {
                var enabled = false
                val autoLogEnabled = settings != null && settings.h
                if (!ac.a_2.b(gb.q0_2::class.java)) {
                    try {
                        gb.q0_2.a.e()
                        enabled = gb.q0_2.h.a()
                    } catch (e: Throwable) {
                        ac.a_2.a(gb.q0_2::class.java, e)
                    }
                }
                // Work is queued only when both the settings flag h and gb.q0_2.h.a() are true; a
                // null settings counts as false.
                if (autoLogEnabled && enabled) {
                    val indexing = kb.b_2.a
                    if (!ac.a_2.b(indexing)) {
                        try {
                            // Runs only once.
                            if (!kb.b_2.h) {
                                // The flag is set before execute, so a later call does not queue
                                // the task again even if this execute throws.
                                kb.b_2.h = true
                                gb.v_2.c().execute(app.callbacks2.TaskRunnable(appId, 8))
                            }
                        } catch (e: Throwable) {
                            ac.a_2.a(indexing, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                ac.a_2.a(kb.b_2::class.java, e)
            }
        }
    }

    /**
     * Both callbacks receive the same event, first before second.
     */
    override fun onProvided(event: deferred.ProviderFuture?) {
        val firstCallback = first as deferred.DeferredProvider.ProviderCallback
        val secondCallback = second as deferred.DeferredProvider.ProviderCallback
        firstCallback.onProvided(event)
        secondCallback.onProvided(event)
    }

    override fun i(enabled: Boolean): x6.q_2 {
        return this
    }

    /**
     * Variant 0 calls l0. Every other variant calls b with the format held in second.
     */
    override fun invoke(listener: Any?) {
        when (variant) {
            0 -> (listener as a6.b_2).l0()
            else -> {
                val format = second as z5.c_2?
                (listener as a6.b_2).b(format)
            }
        }
    }

    override fun j(uri: Uri?, headers: Map<*, *>?): Array<x6.n_2> {
        return c()
    }

    override fun onComplete(task: Task<Any?>) {
        when (variant) {
            7 -> {
                val user = first as com.google.firebase.auth.FirebaseUser?
                val result = second as auth.GeneratedAndroidFirebaseAuth.Result?
                if (task.isSuccessful) {
                    // On success user must be non-null; it then chains a further listener on n0().
                    user!!.reload().addOnCompleteListener(auth.UserReloadListener(result, user, 2))
                } else {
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
                        error = if (exception == null) FlutterFirebaseDatabaseException.unknown(null) else FlutterFirebaseDatabaseException.unknown(exception.message)
                    }
                    val code = error.code
                    methodResult.error(error.details, code, error.errorMessage)
                }
            }
            else -> {
                val methodResult = second as channels.MethodChannel.Result
                if (task.isSuccessful) {
                    methodResult.success(task.result)
                } else {
                    val exception = task.exception
                    val message = exception?.message
                    // details always carries code "unknown". Its message falls back to fixed text,
                    // while the third argument stays null when there is no exception.
                    val details = a6.o_2.e("code", "unknown")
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
