/*
 * Invoking it just calls pruneCallbacks on the held dispatcher.
 */
package app.callbacks

class DispatcherDrainLambda(
    val dispatcher: OnBackPressedDispatcher
) : Function0<Unit> {

    override fun invoke() {
        dispatcher.pruneCallbacks()
    }
}
