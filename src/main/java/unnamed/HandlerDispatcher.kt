package unnamed

import channels.MessageChannel
import com.google.android.gms.common.api.internal.w_2

typealias ToggleHostApi = WakelockApi

/**
 * The wakelock toggle handler that WakelockApi.setUp registers: MultiCallbackHandler's kind 0 under
 * another name (JOINS R8); until that file builds, its branch stands here.
 */
class HandlerDispatcher(@JvmField val captured: Any?, @JvmField val kind: Int) : MessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        val api = captured as ToggleHostApi
        val result = try {
            api.toggle((message as List<Any?>)[0] as ToggleMessage)
            w_2.h0(null)
        } catch (e: Throwable) {
            w_2.p(e)
        }
        reply.send(result)
    }
}
