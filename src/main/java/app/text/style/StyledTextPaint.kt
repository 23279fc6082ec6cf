/*
 * Extends an anti-aliased TextPaint and applies text styling to it. It remembers the last brush,
 * draw style, shadow, decoration and filter quality, so each setter returns early when the value
 * is unchanged. Shader, stroke and filter settings go through a PaintWrapper around this same
 * paint, which is created on first use. Setting a solid color or a null brush clears the brush,
 * shader size, shader state and shader together.
 */
package app.text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import color.ColorConversions
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke
import geometry.Offset
import geometry.Size
import graphics.DrawPaint
import graphics.PaintWrapper
import graphics.ScaleHolder
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidColor
import runtime.State
import snapshot.SnapshotStates
import typography.ColorModulation
import typography.TextDecoration
import util.DrawingUtils

class StyledTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    /**
     * brush, shaderSize and shaderState describe the last ShaderBrush applied. The next setBrush
     * call compares them to decide whether the shader must be rebuilt.
     */
    @JvmField
    var brush: ScaleHolder? = null
    @JvmField
    var shaderState: State<*>? = null
    @JvmField
    var shaderSize: Size? = null
    @JvmField
    var drawStyle: DrawStyle? = null

    @JvmField
    var textDecoration: TextDecoration = TextDecoration.NONE // keep to calculate the Paint difference
    /**
     * Mirrors the value last passed to the native paint, letting setFilterQuality skip repeated
     * calls.
     */
    @JvmField
    var filterQuality = 3


    @JvmField
    var shadow = Shadow.NONE // keep to calculate the Paint difference

    @JvmField
    var nativePaint: PaintWrapper? = null

    init {
        this.density = density
    }

    // created lazily on first use
    fun getNativePaint(): DrawPaint =
        nativePaint ?: PaintWrapper(this).also { nativePaint = it }

    fun setFilterQuality(value: Int) {
        if (value == filterQuality) return
        getNativePaint().setFilterQuality(value)
        filterQuality = value
    }

    /**
     * A null brush clears the shader fields. A solid color becomes the paint color with the alpha
     * modulated into it. A shader brush is applied as a shader plus the given alpha.
     */
    fun setBrush(newBrush: ScaleHolder?, size: Long, alpha: Float) {
        when (newBrush) {
            null -> {
                shaderState = null
                brush = null
                shaderSize = null
                shader = null
            }

            is SolidColor -> {
                setColor2(ColorModulation.modulate(newBrush.value, alpha))
            }

            is ShaderBrush -> {
                // Rebuilds only when the brush differs, no size is stored, or the stored size
                // differs. The excluded size keeps the previous shader state, so a first call with
                // it applies no shader.
                if (brush != newBrush || shaderSize?.let { Size.areEqual(it.packedValue, size) } != true) {
                    // skip a size packed from two NaN floats
                    if (size != 9205357640488583168L) {
                        brush = newBrush
                        shaderSize = Size(size)
                        // The shader is built inside a derived state whose value is read just
                        // below.
                        shaderState = SnapshotStates.derivedStateOf { newBrush.createShader(size) }
                    }
                }
                (getNativePaint() as PaintWrapper).setShader(shaderState?.value as Shader?)
                // Alpha is applied after the shader is set.
                DrawingUtils.applyAlpha(this, alpha)
            }
        }
    }


    fun setColor2(value: Long) {
        // 16L is the sentinel for no color
        if (value == 16L) return

        // A solid color drops any shader, since on a Paint the shader would otherwise take
        // precedence over the color.
        color = ColorConversions.toArgb(value)
        shaderState = null
        brush = null
        shaderSize = null
        shader = null
    }

    /**
     * Null and the current value are ignored. Fill sets the FILL style, and Stroke pushes its
     * style, width, miter, join and cap to the native paint. Any other style is only recorded.
     */
    fun setDrawStyle(value: DrawStyle?) {
        value ?: return

        if (drawStyle == value) return
        drawStyle = value

        if (drawStyle == Fill.INSTANCE) {
            setStyle(Paint.Style.FILL)
        } else if (drawStyle is Stroke) {
            getNativePaint().setPaintStyle(1)
            val drawStyle = drawStyle as Stroke
            getNativePaint().setStrokeWidth(drawStyle.width)
            getNativePaint().setStrokeMiter(drawStyle.miter)
            getNativePaint().setStrokeJoin(drawStyle.join)
            getNativePaint().setStrokeCap(drawStyle.cap)
            // The stroke's own path effect replaces any set earlier; none clears it.
            getNativePaint().setPathEffect(drawStyle.pathEffect)
        }
    }

    fun setShadow(value: Shadow?) {
        value ?: return
        if (shadow == value) return
        shadow = value
        if (shadow == Shadow.NONE) {
            clearShadowLayer()
        } else {
            // Android removes the shadow layer when the radius is zero, so a zero blur is raised
            // to the smallest positive float to keep a sharp shadow.
            setShadowLayer(
                shadow.blurRadius.let { if (it == 0f) Float.MIN_VALUE else it },
                Offset.getX(shadow.offset),
                Offset.getY(shadow.offset),
                ColorConversions.toArgb(shadow.color)
            )
        }
    }

    /**
     * Both flags are recomputed on every change, so a decoration containing underline and
     * line-through turns on both.
     */
    fun setTextDecoration(textDecoration: TextDecoration?) {
        textDecoration ?: return

        if (this.textDecoration == textDecoration) return
        this.textDecoration = textDecoration

        isUnderlineText = this.textDecoration.contains(TextDecoration.UNDERLINE)
        isStrikeThruText = this.textDecoration.contains(TextDecoration.LINE_THROUGH)
    }
}
