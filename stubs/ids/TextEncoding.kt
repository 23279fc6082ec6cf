// Stand-in: Kotlin's Charsets.UTF_8 under another name (JOINS R44).
package ids

object TextEncoding {
    @JvmField
    val CHARSET = Charsets.UTF_8
}
