package z5

import channels.MessageChannel
import com.google.android.gms.common.api.internal.w_2
import preferences.PreferencesHost
import preferences.PreferencesStore

/** shared_preferences' setInt handler (kind 15): stores the value as a long and replies whether it was committed. */
class x_2(private val api: Any, kind: Int) : MessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        val args = message as List<*>
        reply.reply(
            try {
                w_2.h0((api as PreferencesStore).preferences.edit().putLong(args[0] as String?, (args[1] as Number).toLong()).commit())
            } catch (e: Throwable) {
                PreferencesHost.wrapError(e)
            }
        )
    }
}
