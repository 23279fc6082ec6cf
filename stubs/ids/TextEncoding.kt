// Stand-in: Kotlin's Charsets.UTF_8 under another name.
package ids

object TextEncoding {
    @JvmField
    val CHARSET = Charsets.UTF_8
}
