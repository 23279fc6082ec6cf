// Stand-in for Kotlin's string concatenation helper.
package strings

object Strings {
    @JvmStatic
    fun concat(first: String, second: String?, third: String) = first + second + third
}
