package taskutil

/** The firebase_auth failure report under another name. */
object TaskFailures {
    @JvmStatic
    fun forward(task: com.google.android.gms.tasks.Task<*>, result: auth.AuthApi.ResultCallback) = app.compat.TaskErrors.reportFailure(task, result)
}
