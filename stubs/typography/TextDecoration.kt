// Stand-in for Compose ui-text's typography values (decoration, baseline shift, transforms, indent, motion, line break).
package typography

data class TextDecoration(val mask: Int) {
    operator fun contains(other: TextDecoration) = mask or other.mask == mask

    companion object {
        @JvmField val NONE = TextDecoration(0)
        @JvmField val UNDERLINE = TextDecoration(1)
        @JvmField val LINE_THROUGH = TextDecoration(2)
    }
}

data class BaselineShift(val multiplier: Float)

data class TextGeometricTransform(val scaleX: Float, val skewX: Float) {
    companion object {
        @JvmField val NONE = TextGeometricTransform(1f, 0f)
    }
}

/** Indents as packed text units (see text.SpanStyleDefaults). */
data class TextIndent(val firstLine: Long, val restLine: Long) {
    companion object {
        @JvmField val NONE = TextIndent(0x1_0000_0000L, 0x1_0000_0000L)
    }
}

data class TextMotion(val linear: Boolean, val subpixelPositioning: Boolean) {
    companion object {
        @JvmField val DEFAULT = TextMotion(false, false)
    }
}

object LineBreak {
    const val DEFAULT = 1 // simple strategy; 0 means unset
}

object ColorModulation {
    /** The colour with its alpha multiplied by [alpha]; NaN or >= 1 leaves it as it is. */
    fun modulate(color: Long, alpha: Float): Long {
        if (alpha.isNaN() || alpha >= 1f) return color
        val argb = (color ushr 32).toInt()
        val a = Math.round((argb ushr 24) * alpha.coerceAtLeast(0f))
        return ((a shl 24 or (argb and 0xFFFFFF)).toLong() shl 32) or (color and 0xFFFFFFFFL)
    }
}
