package ll

/** shared_preferences' legacy Pigeon API: its host interface and its codec. */
class b_2 {
    /** The SharedPreferencesApi host; preferences.SharedPreferencesPlugin is the one implementation. */
    interface c_2

    object b_3 {
        @JvmField
        val d = channels.StandardCodec()
    }
}
