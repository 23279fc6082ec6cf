// Stand-in for the Maps utility library's cluster: the items it groups.
package clustering

class MarkerCluster(private val items: Collection<Any?>) {
    fun getSize() = items.size

    fun items() = items
}
