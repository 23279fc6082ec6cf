package refresh

/** Holds the key of the window a refresh is pending for; the delayed step clears it. */
class RefreshHost {
    @Volatile
    var windowKey: Any? = null

    fun clearWindowKey() {
        windowKey = null
    }
}
