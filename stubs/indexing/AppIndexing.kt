// Stand-in for the analytics/ads SDK's app-indexing state: whether a session check is running,
// whether indexing is on, and the device session id.
package indexing

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AppIndexing {
    @JvmField
    @Volatile
    var isCheckingSession = false

    @JvmField
    val isAppIndexingEnabled = AtomicBoolean(false)

    @JvmField
    @Volatile
    var deviceSessionId: String? = null

    val INSTANCE: AppIndexing
        get() = this

    /** Indexes the app's views once indexing is on. */
    @JvmField
    @Volatile
    var viewIndexer: ViewIndexer? = null

    /** The current device session id, made on first use. */
    @JvmStatic
    @Synchronized
    fun getCurrentDeviceSessionId(): String = deviceSessionId ?: UUID.randomUUID().toString().also { deviceSessionId = it }
}
