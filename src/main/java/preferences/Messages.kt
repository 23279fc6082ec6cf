package preferences

/** shared_preferences' legacy Pigeon API: its host interface and its codec. */
class Messages {
    /** The SharedPreferencesApi host; preferences.SharedPreferencesPlugin is the one implementation. */
    interface SharedPreferencesApi

    object Codec {
        @JvmField
        val INSTANCE = channels.StandardCodec()
    }
}
