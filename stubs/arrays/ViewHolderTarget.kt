// Stand-in name: the Kotlin standard library's array membership test (IntArray.contains).
package arrays

object ViewHolderTarget {
    @JvmStatic
    fun contains(values: IntArray, code: Int?) = code != null && values.contains(code)
}
