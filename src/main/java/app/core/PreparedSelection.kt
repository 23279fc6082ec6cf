package app.core

import editing.OffsetMapping
import textlayout.TextLayoutResult

/** The base of a text field's prepared selection: the current (packed) selection and the offset mapping. */
@Suppress("UNUSED_PARAMETER")
open class PreparedSelection<T : PreparedSelection<T>>(
    text: String,
    @JvmField var selection: Long,
    layoutResult: TextLayoutResult?,
    @JvmField val offsetMapping: OffsetMapping,
    state: SelectionState
)

/** What a text field keeps between prepared selections. */
class SelectionState
