package app.core

object SelectionAdjustments {
    /**
     * A collapsed selection grows by one character at the moving handle: the start handle steps back and the end
     * handle forward, or the other way (crossing the handles) at the text's edge.
     */
    @JvmStatic
    fun adjustToLayout(selection: Selection, layout: SingleSelectionLayout): Selection {
        val offset = selection.start.offset
        val length = layout.info.textLayoutResult.layoutInput.text.text.length
        if (offset != selection.end.offset || length == 0) return selection
        val forward = if (layout.isStartHandle) offset == 0 else offset < length
        val moved = layout.info.anchorAt(if (forward) offset + 1 else offset - 1)
        return if (layout.isStartHandle) Selection(moved, selection.end, forward) else Selection(selection.start, moved, !forward)
    }
}
