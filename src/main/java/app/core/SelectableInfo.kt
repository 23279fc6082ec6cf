package app.core

import textlayout.TextLayoutResult

/** One selectable text: the raw handle offsets and its layout. */
data class SelectableInfo(
    @JvmField val startOffset: Int,
    @JvmField val endOffset: Int,
    @JvmField val textLayoutResult: TextLayoutResult
) {
    fun anchorAt(offset: Int) = Selection.AnchorInfo(offset)
}
