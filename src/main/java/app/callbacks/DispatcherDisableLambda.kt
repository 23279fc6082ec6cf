/*
 * Invoking it just calls cancelCurrentCallback on the held dispatcher.
 */
package app.callbacks

class DispatcherDisableLambda(
    val dispatcher: OnBackPressedDispatcher
) : Function0<Unit> {

    override fun invoke() {
        dispatcher.cancelCurrentCallback()
    }
}
