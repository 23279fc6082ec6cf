/*
 * Sends back-progress events to the callback that started the gesture, or else to the last enabled
 * registered callback, if there is one.
 */
package app.callbacks

class DispatcherBackProgressedLambda(
    val dispatcher: OnBackPressedDispatcher
) : Function1<BackEventCompat, Unit> {

    override fun invoke(backEvent: BackEventCompat) {
        val callback = dispatcher.currentCallback
            ?: dispatcher.onBackPressedCallbacks.lastOrNull { it.isEnabled }
        callback?.handleOnBackProgressed(backEvent)
    }
}
