// Stand-in: Kotlin's string concatenation helper under an obfuscated name.
package a1

object Strings {
    @JvmStatic
    fun concat(first: String, second: String?, third: String) = first + second + third
}
