/*
 * Starts a back gesture: it cancels any callback still current, then records the last enabled
 * callback as current and sends it the start event.
 */
package app.callbacks

class DispatcherBackStartedLambda(
    val dispatcher: OnBackPressedDispatcher
) : Function1<BackEventCompat, Unit> {

    override fun invoke(backEvent: BackEventCompat) {
        val callback = dispatcher.onBackPressedCallbacks.lastOrNull { it.isEnabled }
        if (dispatcher.currentCallback != null) {
            dispatcher.cancelCurrentCallback()
        }
        dispatcher.currentCallback = callback
        callback?.handleOnBackStarted(backEvent)
    }
}
