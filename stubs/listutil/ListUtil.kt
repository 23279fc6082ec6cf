// Stand-in for the Kotlin standard library's list helpers: firstOrNull, and the shared empty list.
package listutil

object ListUtil {
    @JvmStatic
    fun firstOrNull(list: List<*>) = list.firstOrNull()
}

class EmptyInstance {
    companion object {
        @JvmField
        val INSTANCE: List<Nothing> = emptyList()
    }
}
