package messaging

import com.google.android.gms.tasks.TaskCompletionSource

typealias MessagingCallback = MessagingReply

/** firebase_core's Pigeon result: the value at index 0 of the list, or the error list. */
typealias MessagingReply = auth.AuthResultCallback

/** firebase_core's host: work runs on the plugin's thread pool and completes a source. */
object MessagingTokenHelper : firebaseplugin.CoreApi.HostApi, MessagingHost.Api, MessagingHost.MessagingWrapper, MessagingPigeon.Holder {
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

    /** optionsFromResource: the options in the app's google_app_id, google_api_key and project_id strings; null without an app id. */
    @JvmStatic
    fun optionsFromResource(): MessagingHost.Options? {
        val ctx = context!!
        fun string(name: String) = ctx.resources.getIdentifier(name, "string", ctx.packageName).takeIf { it != 0 }?.let(ctx::getString)
        val appId = string("google_app_id") ?: return null
        return MessagingHost.Options(string("google_api_key"), appId, string("project_id"))
    }

    /** An app as the Dart side reads it: its name and options. */
    private fun response(app: appcore.AppInstance): List<Any?> = listOf(app.name, app.options)

    /** Answers the result when the source's task completes. */
    @JvmStatic
    fun forwardResult(source: TaskCompletionSource<Any?>, result: MessagingReply) {
        source.task.addOnCompleteListener(app.channel.MultiCallback(result, 13))
    }

    @JvmStatic
    fun completeWith(source: TaskCompletionSource<Any?>, result: MessagingReply) = forwardResult(source, result)

    @JvmStatic
    fun attach(source: TaskCompletionSource<Any?>, result: MessagingReply) = forwardResult(source, result)
}
