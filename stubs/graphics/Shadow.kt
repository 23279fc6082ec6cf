// Stand-in for Compose graphics' Shadow: packed colour, packed offset and blur radius.
package graphics

data class Shadow(val color: Long, val offset: Long, val blurRadius: Float) {
    companion object {
        @JvmField val NONE = Shadow(0xFF000000L shl 32, 0L, 0f)
    }
}
