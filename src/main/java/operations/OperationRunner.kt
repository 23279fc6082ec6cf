package operations

/** A suspended operation: resuming hands its continuation the state it goes on with. */
class OperationRunner(private val continuation: (Any?) -> Unit) {
    @JvmField
    var pendingState: Any? = null

    fun resume(state: Any?) = continuation(state)
}
