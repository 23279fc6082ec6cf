// Stand-in for Compose's text-field layout state: the latest layout and the coordinates of the inner and decoration boxes.
package textfield

import coordinates.LayoutCoordinates
import textlayout.TextLayoutResult

class TextLayoutState(@JvmField var layoutResult: TextLayoutResult?) {
    @JvmField var innerCoordinates: LayoutCoordinates? = null
    @JvmField var decorationCoordinates: LayoutCoordinates? = null
}
