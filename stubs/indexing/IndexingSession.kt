// Stand-in for the analytics/ads SDK's view indexer: the timer that runs its indexing task and the
// last index it sent.
package indexing

import java.util.Timer

class IndexingSession {
    @JvmField
    var timer: Timer? = null

    @JvmField
    var lastIndex: String? = null

    companion object {
        const val TAG = "IndexingSession"
    }
}
