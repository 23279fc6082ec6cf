package auth

import channels.MessageChannel
import unnamed.PigeonUtils

typealias AuthTokenCallback = AuthResultCallback

/** A Pigeon result: success replies the value at index 0 of the list, error replies the error list. */
open class AuthResultCallback(@JvmField val wrapped: ArrayList<Any?>, @JvmField val reply: MessageChannel.Reply<Any?>) : credentials.CredentialApi.Callback,
    mapsplugin.SnapshotApi.Result, authplugin.CredentialApi.AuthTaskCallback, GeneratedAuthApi.VoidResult, GeneratedAuthApi.Result,
    firebaseplugin.CoreApi.Result {
    override fun success() = success(null)

    fun complete() = success()

    override fun success(value: Any?) {
        wrapped.add(0, value)
        reply.reply(wrapped)
    }

    override fun error(error: Throwable) = reply.reply(PigeonUtils.wrapError(error))
}
