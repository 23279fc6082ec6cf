// Stand-in for the analytics/ads SDK's view indexer: counts the indexing runs it has scheduled.
package indexing

class ViewIndexer {
    @JvmField
    var scheduled = 0

    fun scheduleIndexing() {
        scheduled++
    }
}
