package a6

import com.google.android.gms.tasks.Task

object l_2 {
    /** Replies the failed task's error to a firebase_auth result (TaskErrors.report). */
    @JvmStatic
    fun d(task: Task<*>, result: al.t_2.e0_2?) = app.compat.TaskErrors.reportFailure(task, result)
}
