// Stand-in: Kotlin's Charsets.UTF_8 under another name.
package textcodec

object CharsetConstants {
    @JvmField
    val DEFAULT = Charsets.UTF_8
}
