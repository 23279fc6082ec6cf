package preferences

import channels.MessageChannel

/**
 * shared_preferences' setInt (kind 15: the value as a long) and setEncodedStringList (kind 20: the list the
 * Dart side encoded, as it came) handlers; each replies whether the value was committed.
 */
class SetValueHandler(private val api: Any, private val kind: Int) : MessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: MessageChannel.Reply<Any?>) {
        val args = message as List<*>
        var list = ArrayList<Any?>()
        try {
            val editor = (api as PreferencesStore).preferences.edit()
            when (kind) {
                15 -> editor.putLong(args[0] as String?, (args[1] as Number).toLong())
                else -> editor.putString(args[0] as String?, args[1] as String?)
            }
            list.add(0, editor.commit())
        } catch (e: Throwable) {
            list = PreferencesHost.wrapError(e)
        }
        reply.reply(list)
    }
}
