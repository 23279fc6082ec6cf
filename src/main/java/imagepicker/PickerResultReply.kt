package imagepicker

import channels.MessageChannel
import com.google.android.gms.common.api.internal.w_2

/** The reply to one image_picker call: the result first in the wrapped list, or the error list. */
class PickerResultReply(private val wrapped: ArrayList<Any?>, private val reply: MessageChannel.Reply<Any?>) {
    fun success(result: Any?) {
        wrapped.add(0, result)
        reply.reply(wrapped)
    }

    fun error(error: Throwable) = reply.reply(w_2.p(error))
}
