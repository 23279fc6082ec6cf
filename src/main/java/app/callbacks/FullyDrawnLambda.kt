/*
 * Invoking it reports the held activity as fully drawn.
 */
package app.callbacks

class FullyDrawnLambda(
    val activity: ComponentActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
