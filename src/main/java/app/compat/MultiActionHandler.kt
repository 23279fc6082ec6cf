package app.compat

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.File

// Shared callback; `variant` selects the listener method called by invoke.
class MultiActionHandler(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : v5.l_2.a_2<Any?>, pb.g_2.a_2, OnCompleteListener<Any?>, el.i_2.a_2, nl.l_2.a_2 {

    /**
     * g and f are both set before h runs, so the executor sees the new task and file. A null h
     * leaves them stored without running anything.
     */
    override fun b(file: File) {
        val slave = first as qb.c_2.b_2
        val task = second as qb.b_2?
        slave.g = task
        slave.f = file
        val coreExecutor = slave.h
        coreExecutor?.run()
    }

    override fun get(): androidx.media3.exoplayer.g_2 {
        val context = first as Context
        val exoFactoryProvider = second as nl.k_2
        val builder = ExoPlayer.b_2(context)
        val factory = exoFactoryProvider.b(context)
        // Requires builder.v to be false before the factory is set.
        cn.c_2.u(!builder.v)
        // The provider must return a non-null factory for this context.
        builder.d = z5.m_2(factory!!)
        return builder.a()
    }

    override fun invoke(listener: Any?) {
        when (variant) {
            0 -> (listener as a6.b_2).j0()
            1 -> (listener as a6.b_2).J0()
            else -> (listener as a6.b_2).s0()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val user = first as com.google.firebase.auth.FirebaseUser?
        val result = second as auth.GeneratedAndroidFirebaseAuth.Result?
        if (task.isSuccessful) {
            // On success user must be non-null, because the chained listener is attached to its
            // n0().
            user!!.reload().addOnCompleteListener(auth.UserReloadListener(result, user, 3))
        } else {
            TaskErrors.reportFailure(task, result)
        }
    }
}
