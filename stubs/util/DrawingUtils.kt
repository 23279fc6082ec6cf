// Stand-in for Compose ui-text's paint helpers: packed text-unit checks and paint alpha.
package util

import android.text.TextPaint

object DrawingUtils {
    /** A packed text unit whose type bits (32-39) are 0 (see text.SpanStyleDefaults). */
    fun isUnspecified(textUnit: Long) = textUnit and 0xFF_0000_0000L == 0L

    fun applyAlpha(paint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) paint.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255)
    }
}
