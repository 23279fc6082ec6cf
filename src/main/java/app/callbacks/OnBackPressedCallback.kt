package app.callbacks

/**
 * One back handler of the OnBackPressedDispatcher (AndroidX's OnBackPressedCallback role). A change of
 * isEnabled tells the dispatcher, which recomputes whether any callback is enabled.
 */
abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled = enabled
        set(value) {
            field = value
            enabledChangedCallback?.invoke()
        }

    var enabledChangedCallback: (() -> Unit)? = null

    open fun handleOnBackStarted(backEvent: BackEventCompat) {}

    open fun handleOnBackProgressed(backEvent: BackEventCompat) {}

    abstract fun handleOnBackPressed()

    open fun handleOnBackCancelled() {}
}
