package messaging

import channels.ChannelReply
import com.google.android.gms.tasks.TaskCompletionSource

/** firebase_core's Pigeon result: the value at index 0 of the list, or the error list (JOINS R13). */
open class MessagingReply(@JvmField val wrapped: ArrayList<Any?>, @JvmField val reply: ChannelReply<Any?>) :
    firebaseplugin.CoreApi.Result {
    override fun success(value: Any?) {
        wrapped.add(0, value)
        reply.reply(wrapped)
    }

    override fun error(error: Throwable) = reply.reply(com.google.android.gms.common.api.internal.w_2.p(error))
}

/** firebase_core's host: work runs on the plugin's thread pool and completes a source (JOINS R13). */
object MessagingTokenHelper : firebaseplugin.CoreApi.HostApi, MessagingHost.Api {
    /** The application context the plugin was attached with. */
    @JvmField
    var context: android.content.Context? = null

    /** initializeApp: a new app under the name, holding the options. */
    @JvmStatic
    fun initializeApp(name: String, options: MessagingHost.Options): List<Any?> =
        response(appcore.AppInstance.initialize(context!!, name).also { it.options = options })

    /** initializeCore: every app made so far. */
    @JvmStatic
    fun initializeCore(): List<Any?> = appcore.AppInstance.all().map(::response)

    /** An app as the Dart side reads it: its name and options. */
    private fun response(app: appcore.AppInstance): List<Any?> = listOf(app.name, app.options)

    /** Answers the result when the source's task completes. */
    @JvmStatic
    fun forwardResult(source: TaskCompletionSource<Any?>, result: MessagingReply) {
        source.task.addOnCompleteListener(app.channel.MultiCallback(result, 13))
    }
}
