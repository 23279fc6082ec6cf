// Stand-in for Compose ui-text's TextStyle, SpanStyle, ParagraphStyle and their defaults (packings).
package text

import android.os.LocaleList
import drawing.DrawStyle
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import graphics.Shadow
import typography.BaselineShift
import typography.TextDecoration
import typography.TextGeometricTransform
import typography.TextIndent
import typography.TextMotion

data class TextStyle(val spanStyle: SpanStyle, val paragraphStyle: ParagraphStyle, val platformStyle: Any?)

data class SpanStyle(
    val foreground: TextForegroundStyle,
    val fontSize: Long,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: FontFamily?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: BaselineShift?,
    val geometricTransform: TextGeometricTransform?,
    val localeList: LocaleList?,
    val background: Long,
    val textDecoration: TextDecoration?,
    val shadow: Shadow?,
    val platformStyle: Any?,
    val drawStyle: DrawStyle?
)

data class ParagraphStyle(
    val textAlign: Int,
    val textDirection: Int,
    val lineHeight: Long,
    val textIndent: TextIndent?,
    val platformStyle: Any?,
    val lineHeightStyle: Any?,
    val lineBreak: Int,
    val hyphens: Int,
    val textMotion: TextMotion?
)

/** A text colour (packed colour, 16L = unspecified). */
data class TextForegroundStyle(val color: Long) {
    /**
     * Only a packed colour is kept here, where Compose's TextForegroundStyle also carries a brush
     * and an alpha; a colour of 16L (Color.Unspecified) gives the fallback, and any other colour
     * keeps this style.
     */
    fun takeOrElse(other: () -> TextForegroundStyle) = if (color != 16L) this else other()
}

class DefaultColorProvider : () -> TextForegroundStyle {
    override fun invoke() = TextForegroundStyle(0xFF000000L shl 32)

    companion object {
        @JvmField val INSTANCE = DefaultColorProvider()
    }
}

/** Packed text units: unit type in bits 32-39 (0 unspecified, 1 sp, 2 em), the float value in the low 32 bits. */
object SpanStyleDefaults {
    const val FONT_SIZE = 0x1_4160_0000L // 14 sp
    const val LETTER_SPACING = 0x1_0000_0000L // 0 sp
    const val BACKGROUND_COLOR = 0L // transparent
}

object ParagraphStyleDefaults {
    const val LINE_HEIGHT = 0x7FC0_0000L // unspecified
}
