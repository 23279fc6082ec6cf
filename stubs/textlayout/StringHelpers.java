// Stand-in for Compose foundation's text StringHelpers: the bounds of the paragraph around an offset.
package textlayout;

public final class StringHelpers {
    /** The start of the paragraph ('\n'-separated) that holds offset. */
    public static int findParagraphStart(int offset, String text) {
        return text.lastIndexOf('\n', offset - 1) + 1;
    }

    /** The end of the paragraph that holds offset: the next '\n', or the text's end. */
    public static int findParagraphEnd(int offset, String text) {
        int end = text.indexOf('\n', offset);
        return end < 0 ? text.length() : end;
    }
}
