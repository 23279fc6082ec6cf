// Stand-in for kotlinx.serialization's CachedNames: a descriptor that keeps its element names as a set.
package plugin

interface CachedNames {
    fun serialNames(): Set<String>
}
