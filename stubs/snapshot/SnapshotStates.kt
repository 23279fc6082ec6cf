// Stand-in for Compose runtime's derivedStateOf: no snapshot system here, so the value is computed once, on first read.
package snapshot

import runtime.State

object SnapshotStates {
    fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
        override val value by lazy(calculation)
    }
}
