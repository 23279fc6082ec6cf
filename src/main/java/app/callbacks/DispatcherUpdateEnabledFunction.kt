/*
 * Casts its receiver to OnBackPressedDispatcher and calls updateEnabledCallbacks; any other
 * receiver throws.
 */
package app.callbacks

class DispatcherUpdateEnabledFunction(
    private val receiver: Any?
) : Function0<Unit> {

    override fun invoke() {
        (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
    }
}
