// Stand-in for Compose ui's LayoutCoordinates: a laid-out box, given by its bounds in the window.
package coordinates

import geometry.Rect

class LayoutCoordinates(private val bounds: Rect) {
    /** [source]'s box in this box's coordinates, clipped to this box when [clipBounds]. */
    fun localBoundingBoxOf(source: LayoutCoordinates, clipBounds: Boolean): Rect {
        val r = source.bounds
        val (w, h) = (bounds.right - bounds.left) to (bounds.bottom - bounds.top)
        val box = Rect(r.left - bounds.left, r.top - bounds.top, r.right - bounds.left, r.bottom - bounds.top)
        if (!clipBounds) return box
        return Rect(box.left.coerceIn(0f, w), box.top.coerceIn(0f, h), box.right.coerceIn(0f, w), box.bottom.coerceIn(0f, h))
    }
}
