package app.core

/** A text selection: the two handle anchors and whether the start lies after the end. */
data class Selection(val start: AnchorInfo, val end: AnchorInfo, val handlesCrossed: Boolean) {
    data class AnchorInfo(val offset: Int)
}

typealias SelectionResult = Selection
