package unnamed

import android.util.Log

object PigeonUtils {
    /** The Pigeon channel name: the base name, then ".suffix" when a suffix is given. */
    @JvmStatic
    fun channelName(name: String, suffix: String) = if (suffix.isEmpty()) name else "$name.$suffix"

    /** A success reply: the value alone in a list. */
    @JvmStatic
    fun wrapResult(result: Any?): ArrayList<Any?> = arrayListOf(result)

    /** An error reply: code, message and details; a FlutterError gives its own three. */
    @JvmStatic
    fun wrapError(exception: Throwable): ArrayList<Any?> =
        if (exception is snapshot.SnapshotApi.FlutterError) {
            arrayListOf(exception.code, exception.message, exception.details)
        } else {
            arrayListOf(
                exception.javaClass.simpleName,
                exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
            )
        }
}
