// Stand-in for WorkManager's constraint-tracking worker: the lock, whether its constraints went
// unmet, and the future of its result; b, c and d are the same under obfuscated names (JOINS R42).
package androidx.work.impl.workers

import androidx.work.c_2
import futures.BaseFuture

class ConstraintTrackingWorker {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var areConstraintsUnmet = false

    @JvmField
    val future = BaseFuture<c_2.a_2>()

    val b: Any
        get() = lock

    val c: Boolean
        get() = areConstraintsUnmet

    val d: BaseFuture<c_2.a_2>
        get() = future
}
