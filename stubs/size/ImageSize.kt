// Stand-in for an image loader's requested size: each side in pixels or undefined.
package size

class ImageSize(val width: Dimension, val height: Dimension)

sealed class Dimension {
    class Pixels(val px: Int) : Dimension()
    object Undefined : Dimension()
}
