/*
 * Checks StyledTextPaint, an Android Paint built with a density, which turns brushes, colors, draw
 * styles, shadows and text decorations into Paint state. Each test uses the paint created for its
 * test instance and asserts on the resulting Paint fields. Shadow-layer values are read through
 * Robolectric's paint shadow.
 */
package app.text.style

import android.graphics.*
import drawing.Fill
import drawing.Stroke
import graphics.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import packing.FloatPacking
import typography.TextDecoration

@RunWith(RobolectricTestRunner::class)
class StyledTextPaintTest {
    private val paint = StyledTextPaint(2f)
    private val red = 0xFFFF0000L shl 32

    @Test
    fun nativePaintAndFilterQuality() {
        assertTrue(paint.isAntiAlias)
        assertEquals(2f, paint.density)
        // After filter quality 3, nativePaint is still null until getNativePaint creates it, and
        // later calls return that same object; quality 0 turns bitmap filtering off.
        paint.setFilterQuality(3)
        assertNull(paint.nativePaint)
        assertSame(paint.getNativePaint(), paint.getNativePaint())
        paint.setFilterQuality(0)
        assertFalse(paint.isFilterBitmap)
    }

    @Test
    fun brushesAndColor() {
        var made = 0
        val brush = object : ShaderBrush() {
            override fun createShader(size: Long): Shader { made++; return LinearGradient(0f, 0f, FloatPacking.first(size), 0f, 0, -1, Shader.TileMode.CLAMP) }
        }
        val size = FloatPacking.pack(10f, 20f)
        // Setting the same brush and size twice creates the shader only once; alpha 0.5 becomes
        // 128 of 255.
        paint.setBrush(brush, size, 0.5f)
        paint.setBrush(brush, size, 0.5f)
        assertEquals(1, made)
        assertTrue(paint.shader is LinearGradient)
        assertEquals(128, paint.alpha)
        paint.setBrush(null, size, 1f)
        assertNull(paint.shader)
        // A solid-color brush applies its color with the given alpha, which gives half-transparent
        // red.
        paint.setBrush(SolidColor(red), size, 0.5f)
        assertEquals(0x80FF0000.toInt(), paint.color)
        // Passing this color value leaves the previous color unchanged.
        paint.setColor2(16L)
        assertEquals(0x80FF0000.toInt(), paint.color)
    }

    @Test
    fun drawStyleShadowAndDecoration() {
        // The stroke maps to width 3, a round join and a square cap; a path effect given to the
        // stroke is set on the paint as the same instance.
        paint.setDrawStyle(Stroke(3f, 5f, 1, 2))
        assertEquals(listOf(Paint.Style.STROKE, 3f, Paint.Join.ROUND, Paint.Cap.SQUARE), listOf(paint.style, paint.strokeWidth, paint.strokeJoin, paint.strokeCap))
        val dash = DashPathEffect(floatArrayOf(4f, 2f), 0f)
        paint.setDrawStyle(Stroke(3f, 5f, 1, 2, dash))
        assertSame(dash, paint.pathEffect)
        paint.setDrawStyle(Fill.INSTANCE)
        assertEquals(Paint.Style.FILL, paint.style)
        paint.setShadow(Shadow(red, FloatPacking.pack(1f, 2f), 0f))
        // A zero blur radius is raised to Float.MIN_VALUE, because Android drops the shadow layer
        // when the radius is 0.
        assertEquals(listOf(Float.MIN_VALUE, 1f, 2f, 0xFFFF0000.toInt()), with(shadowOf(paint)) { listOf(shadowRadius, shadowDx, shadowDy, shadowColor) })
        paint.setShadow(Shadow.NONE)
        assertEquals(0f, shadowOf(paint).shadowRadius)
        // Decoration mask 3 sets both underline and strike-through; UNDERLINE alone then clears
        // strike-through.
        paint.setTextDecoration(TextDecoration(3))
        assertTrue(paint.isUnderlineText && paint.isStrikeThruText)
        paint.setTextDecoration(TextDecoration.UNDERLINE)
        assertTrue(paint.isUnderlineText && !paint.isStrikeThruText)
    }
}
