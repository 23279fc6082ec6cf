package app.core

import ranges.TextRanges

object SelectionFactory {
    /** Each handle snapped to the boundary range around its raw offset; crossed handles take the ranges' far sides. */
    fun create(layout: SingleSelectionLayout, boundary: ChannelSource): Selection {
        val info = layout.info
        val crossed = layout.crossing == 1
        val start = boundary.getBoundary(info, info.startOffset)
        val end = boundary.getBoundary(info, info.endOffset)
        return Selection(
            info.anchorAt(if (crossed) TextRanges.end(start) else TextRanges.start(start)),
            info.anchorAt(if (crossed) TextRanges.start(end) else TextRanges.end(end)),
            crossed
        )
    }
}
