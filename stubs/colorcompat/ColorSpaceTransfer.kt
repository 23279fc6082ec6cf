// Stand-in for Compose graphics' colour-space helper: an RGB space's transfer function (its OETF, linear to encoded).
package colorcompat

import android.graphics.ColorSpace
import java.util.function.DoubleUnaryOperator

object ColorSpaceTransfer {
    @JvmStatic
    fun transferFunction(space: ColorSpace.Rgb): DoubleUnaryOperator = space.oetf
}
