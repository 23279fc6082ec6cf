/*
 * Removes the stored Runnable from the holder's handler, whatever throwable arrives.
 */
package dispatch

class CallbackRemover(
    val holder: HandlerWrapper,
    val callback: Runnable,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        holder.handler.removeCallbacks(callback)
    }
}
