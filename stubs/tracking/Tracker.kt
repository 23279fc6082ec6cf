// Stand-in for the analytics SDK's event tracker: events wait in memory until commit stores them.
package tracking

open class Tracker {
    @JvmField
    val pending = ArrayList<String>()

    @JvmField
    val committed = ArrayList<String>()

    open fun commit() {
        committed.addAll(pending)
        pending.clear()
    }
}
