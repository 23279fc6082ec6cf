package serial

/** The shared_preferences plugin's string-list encoder: a list to one Base64 string and back. */
interface StringListCodec {
    fun encodeToBase64String(list: List<*>): String
    fun decodeFromBase64String(listString: String): List<String>

    /** The name the preferences host calls the encoder by (PigeonCallbackAdapter kind 21). */
    fun encode(list: List<*>?): String = encodeToBase64String(list!!)
}
