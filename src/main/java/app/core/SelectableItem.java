/*
 * Wraps a text field's value and layout for editing actions. buildSelectables turns the current
 * selection into edit commands: a collapsed cursor defers to a caller-supplied function, and a
 * range becomes a delete that leaves the cursor at the range start. getOffsetForPosition finds the
 * text offset one or more visible heights above or below the cursor, which suits page-style
 * movement.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;
import textfield.TextLayoutState;

public final class SelectableItem extends PreparedSelection<SelectableItem> {
    public final TextLayoutState selectionState;
    public final editing.TextFieldValue textLayoutInput;

    public SelectableItem(editing.TextFieldValue textLayoutInput, editing.OffsetMapping offsetMapping, TextLayoutState layoutState, SelectionState state) {
        // When layoutState is null, the superclass gets a null layout result.
        super(textLayoutInput.text, textLayoutInput.selection, layoutState != null ? layoutState.layoutResult : null, offsetMapping, state);
        this.textLayoutInput = textLayoutInput;
        this.selectionState = layoutState;
    }

    /**
     * With a collapsed selection, the caller's function decides, and a null command yields a null
     * list instead of an empty one. With a range, empty text is committed over it and the cursor
     * is set to its smaller end. For example, selection 7..3 leaves the cursor at 3.
     */
    public final List<editing.EditCommand> buildSelectables(Function1<? super SelectableItem, ? extends editing.EditCommand> function1) {
        List list;
        if (textlayout.RangeMath.isCollapsed(selection)) {
            editing.EditCommand command = function1.invoke(this);
            list = command != null ? kotlin.collections.CollectionsKt.mutableListOf(command) : null;
        } else {
            list = kotlin.collections.CollectionsKt.mutableListOf(new editing.EditCommand[]{new editing.CommitTextCommand("", 0), new editing.SetSelectionCommand(textlayout.RangeMath.getMin(selection), textlayout.RangeMath.getMin(selection))});
        }
        return list;
    }

    /**
     * Uses the size of the inner area as bounded in decoration coordinates, or Rect.ZERO when
     * either coordinate set is missing. It takes the cursor rect at the selection end in
     * transformed space and moves its top by i times that height at the same x. The offset found
     * there is mapped back to original text. Example: height 200, i = 1 and cursor top 40 probe y
     * = 240. With zero bounds the cursor's own line is probed.
     */
    public final int getOffsetForPosition(TextLayoutState textLayout, int i) {
        geometry.Rect bounds;
        coordinates.LayoutCoordinates innerCoordinates = textLayout.innerCoordinates;
        if (innerCoordinates != null) {
            coordinates.LayoutCoordinates decorationCoordinates = textLayout.decorationCoordinates;
            if (decorationCoordinates != null) {
                bounds = decorationCoordinates.localBoundingBoxOf(innerCoordinates, true);
            } else {
                bounds = null;
            }
            if (bounds == null) {
                bounds = geometry.Rect.ZERO;
            }
        } else {
            bounds = geometry.Rect.ZERO;
        }
        editing.OffsetMapping mapping = this.offsetMapping;
        int transformedOffset = mapping.originalToTransformed(textlayout.RangeMath.getEnd(this.textLayoutInput.selection));
        textlayout.TextLayoutResult layoutResult = textLayout.layoutResult;
        geometry.Rect cursorRect = layoutResult.getCursorRect(transformedOffset);
        return mapping.transformedToOriginal(layoutResult.multiParagraph.getOffsetForPosition(offsets.Offsets.of(cursorRect.left, (geometry.Size.getHeight(packing.FloatPacking.pack(bounds.right - bounds.left, bounds.bottom - bounds.top)) * i) + cursorRect.top)));
    }
}
