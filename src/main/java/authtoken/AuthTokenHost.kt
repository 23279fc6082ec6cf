package authtoken

/** path_provider's plugin under another name. */
typealias AuthTokenProvider = storage.AuthTokenProvider

/** path_provider's Pigeon host API under another name. */
class AuthTokenHost {
    interface AuthTokenWrapper

    /** The external storage directory kinds, by their Environment type (null: the root). */
    enum class AuthTokenRequest(@JvmField val type: String?) {
        ROOT(null), MUSIC("Music"), PODCASTS("Podcasts"), RINGTONES("Ringtones"), ALARMS("Alarms"), NOTIFICATIONS("Notifications"),
        PICTURES("Pictures"), MOVIES("Movies"), DOWNLOADS("Download"), DCIM("DCIM"), DOCUMENTS("Documents"),
    }

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = unnamed.PigeonUtils.wrapError(exception)
    }
}
