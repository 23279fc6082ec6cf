package unnamed

object PigeonUtils {
    /** The Pigeon channel name: the base name, then ".suffix" when a suffix is given. */
    @JvmStatic
    fun channelName(name: String, suffix: String) = if (suffix.isEmpty()) name else "$name.$suffix"
}
