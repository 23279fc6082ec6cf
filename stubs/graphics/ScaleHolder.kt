// Stand-in for Compose graphics' Brush: a solid colour or a shader made for a size.
package graphics

import android.graphics.Shader

abstract class ScaleHolder

data class SolidColor(val value: Long) : ScaleHolder()

abstract class ShaderBrush : ScaleHolder() {
    /** [size] is a packed geometry.Size. */
    abstract fun createShader(size: Long): Shader
}
