/*
 * Builds a selection from a single-selectable layout, and holds shared instances. Both nested
 * readers turn a text offset into a packed long range: one finds the paragraph around the offset
 * in the raw text, the other asks the layout result.
 */
package app.core;

public interface LayoutProvider {

    /**
     * Shared single instances; the two readers below hold no state.
     */
    public static final class Instances {
        /**
         * Kind 0 sends the switching methods to their default branches, so parseKey reads AES-SIV
         * keys.
         */
        public static final KeyParamsFactory NONE = new KeyParamsFactory(0);
        public static final app.core.MultiTypeHandler MULTI_TYPE_HANDLER = new app.core.MultiTypeHandler(0);
        public static final handlers.MultiTypeSwitch MULTI_TYPE_SWITCH = new handlers.MultiTypeSwitch(0);
        public static final ScaleHolder SCALE_HOLDER = new ScaleHolder(0);

        public static final class StartOffsetReader implements ChannelSource {
            public static final StartOffsetReader INSTANCE = new StartOffsetReader();

            @Override
            public final long getBoundary(SelectableInfo info, int offset) {
                String text = info.textLayoutResult.layoutInput.text.text;
                // Start and end share one long, so both ends travel as a single value.
                return ranges.TextRanges.pack(textlayout.StringHelpers.findParagraphStart(offset, text), textlayout.StringHelpers.findParagraphEnd(offset, text));
            }
        }

        public static final class EndOffsetReader implements ChannelSource {
            public static final EndOffsetReader INSTANCE = new EndOffsetReader();

            @Override
            public final long getBoundary(SelectableInfo info, int offset) {
                return info.textLayoutResult.getBoundaryAt(offset);
            }
        }
    }

    Selection createSelection(SingleSelectionLayout singleSelectionLayout);
}
