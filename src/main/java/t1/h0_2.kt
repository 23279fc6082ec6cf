package t1

import channels.MessageChannel
import com.google.android.gms.common.api.internal.w_2
import preferences.PreferencesHost
import preferences.PreferencesStore

/** shared_preferences' setEncodedStringList handler (kind 20): stores the list the Dart side encoded, as it came. */
class h0_2(private val api: Any, kind: Int) : MessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        val args = message as List<*>
        reply.reply(
            try {
                w_2.h0((api as PreferencesStore).preferences.edit().putString(args[0] as String?, args[1] as String?).commit())
            } catch (e: Throwable) {
                PreferencesHost.wrapError(e)
            }
        )
    }
}
