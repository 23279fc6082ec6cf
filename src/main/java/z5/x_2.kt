package z5

import channels.MessageChannel
import com.google.android.gms.common.api.internal.w_2
import preferences.PreferencesHost
import preferences.PreferencesStore

/**
 * shared_preferences' setInt (kind 15: the value as a long) and setEncodedStringList (kind 20: the list the
 * Dart side encoded, as it came) handlers; each replies whether the value was committed.
 */
class x_2(private val api: Any, private val kind: Int) : MessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        val args = message as List<*>
        reply.reply(
            try {
                val editor = (api as PreferencesStore).preferences.edit()
                val key = args[0] as String?
                if (kind == 15) editor.putLong(key, (args[1] as Number).toLong()) else editor.putString(key, args[1] as String?)
                w_2.h0(editor.commit())
            } catch (e: Throwable) {
                PreferencesHost.wrapError(e)
            }
        )
    }
}
