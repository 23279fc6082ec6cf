/*
 * Holds one selectable's handle flag, previous selection and offsets, and classifies whether its
 * handles are crossed. getCrossing yields a code of 1, 2 or 3; createSelection implementations
 * treat 1 as crossed, and toString prints the code by name.
 */
package app.core;

import app.layout.CrossStatusText;

public final class SingleSelectionLayout implements SelectionLayout {
    public final boolean isStartHandle;
    public final int startSlot;
    public final int endSlot;
    public final Selection previousSelection;
    public final SelectableInfo info;

    public SingleSelectionLayout(boolean isStartHandle, Selection previousSelection, SelectableInfo info) {
        this.isStartHandle = isStartHandle;
        // Both slots are always 1, so getCrossing always falls through to the offset comparison.
        this.startSlot = 1;
        this.endSlot = 1;
        this.previousSelection = previousSelection;
        this.info = info;
    }

    @Override
    public final boolean isStartHandle() {
        return this.isStartHandle;
    }

    @Override
    public final int getCrossing() {
        // Code 2 means start before end, 1 means start after end, 3 means they meet; slots are
        // compared first, offsets only when slots tie.
        int crossing = 2;
        int startSlot = this.startSlot;
        int endSlot = this.endSlot;
        if (startSlot >= endSlot) {
            if (startSlot <= endSlot) {
                // equal slots: decided by the raw handle offsets
                SelectableInfo info = this.info;
                int startOffset = info.startOffset;
                int endOffset = info.endOffset;
                // For example, offsets 3 and 7 return 2, 7 and 3 fall through to 1, and 5 and 5
                // return 3.
                if (startOffset < endOffset) {
                    return crossing;
                }
                if (startOffset <= endOffset) {
                    return 3;
                }
            }
            crossing = 1;
        }
        return crossing;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SingleSelectionLayout(isStartHandle=");
        sb2.append(this.isStartHandle);
        sb2.append(", crossed=");
        // Prints the crossing as a name, not as its number.
        sb2.append(CrossStatusText.toName(getCrossing()));
        sb2.append(", info=\n\t");
        sb2.append(this.info);
        sb2.append(')');
        return sb2.toString();
    }
}
