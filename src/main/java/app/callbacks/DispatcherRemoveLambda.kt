/*
 * Also calls pruneCallbacks on the dispatcher, the same as DispatcherDrainLambda.
 */
package app.callbacks

class DispatcherRemoveLambda(
    val dispatcher: OnBackPressedDispatcher
) : Function0<Unit> {

    override fun invoke() {
        dispatcher.pruneCallbacks()
    }
}
