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
) : androidx.media3.common.util.ListenerSet.Event<Any?>, download.DownloadTask.Callback, OnCompleteListener<Any?>, videoplayer.VideoPlayer.ExoPlayerProvider {

    /**
     * model and ruleFile are both set before onPostExecute runs, so the executor sees the new model
     * and file. A null onPostExecute leaves them stored without running anything.
     */
    override fun onDownloaded(file: File) {
        val modelTask = first as mlmodel.ModelStore.Task
        val model = second as mlmodel.Model?
        modelTask.model = model
        modelTask.ruleFile = file
        modelTask.onPostExecute?.run()
    }

    override fun get(): androidx.media3.exoplayer.ExoPlayerImpl {
        val context = first as Context
        val exoFactoryProvider = second as videoplayer.PlayerFactory
        val builder = ExoPlayer.Builder(context)
        val factory = exoFactoryProvider.createMediaSourceFactory(context)
        // Requires builder.buildCalled to be false before the factory is set.
        checks.Assertions.checkState(!builder.buildCalled)
        // The provider must return a non-null factory for this context.
        builder.mediaSourceFactorySupplier = mediadecoder.SourceFactoryAdapter(factory!!)
        return builder.build()
    }

    override fun invoke(listener: Any?) {
        when (variant) {
            0 -> (listener as PlaybackEventListener).j0()
            1 -> (listener as PlaybackEventListener).J0()
            else -> (listener as PlaybackEventListener).s0()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val user = first as com.google.firebase.auth.FirebaseUser?
        val result = second as auth.GeneratedAndroidFirebaseAuth.Result?
        if (task.isSuccessful) {
            // On success user must be non-null, because the chained listener is attached to its
            // reload().
            user!!.reload().addOnCompleteListener(auth.UserReloadListener(result, user, 3))
        } else {
            TaskErrors.reportFailure(task, result)
        }
    }
}
