// Stand-in for Compose graphics' Paint over an android.graphics.Paint.
package graphics

import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Shader

interface DrawPaint {
    fun setFilterQuality(value: Int)
    fun setPaintStyle(value: Int)
    fun setStrokeWidth(value: Float)
    fun setStrokeMiter(value: Float)
    fun setStrokeJoin(value: Int)
    fun setStrokeCap(value: Int)
    fun setPathEffect(value: PathEffect?)
}

class PaintWrapper(private val paint: Paint) : DrawPaint {
    /** 0 = no filtering; any other quality filters bitmaps. */
    override fun setFilterQuality(value: Int) { paint.isFilterBitmap = value != 0 }
    override fun setPaintStyle(value: Int) { paint.style = if (value == 1) Paint.Style.STROKE else Paint.Style.FILL }
    override fun setStrokeWidth(value: Float) { paint.strokeWidth = value }
    override fun setStrokeMiter(value: Float) { paint.strokeMiter = value }
    /**
     * A code outside 0 to 2 throws here, where Compose falls back to miter; caps likewise to butt.
     */
    override fun setStrokeJoin(value: Int) { paint.strokeJoin = Paint.Join.values()[value] }
    override fun setStrokeCap(value: Int) { paint.strokeCap = Paint.Cap.values()[value] }
    override fun setPathEffect(value: PathEffect?) { paint.pathEffect = value }
    fun setShader(value: Shader?) { paint.shader = value }
}
