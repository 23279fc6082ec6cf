/*
 * Expands a packed code into a longer form: the first character is kept, the next six are widened
 * with runs of zeros chosen by the sixth of them, and an eighth character, if present, is appended
 * unchanged.
 */
package codec.tables;

import com.google.zxing.oned.UPCEANReader;

public final class CodeFormatter extends UPCEANReader {
    public static final int[][] groupTable = new int[][] {
            new int[] { '8', '4', '2', '1', ',', '&', '#', '*', ')', '%', },
            new int[] { 7, 11, 13, 14, 19, 25, 28, 21, 22, 26, }
    };

    // Expands the six packed characters; the last of them picks where the zeros go.
    public static String formatCode(String str) {
        char timeFlag = str.charAt(0);

        char[] rawCode = new char[6];
        // Needs at least seven characters; a shorter string makes charAt or getChars throw
        // StringIndexOutOfBoundsException.
        str.getChars(1, 7, rawCode, 0);

        StringBuilder sb = new StringBuilder(12);
        sb.append(timeFlag);

        char timeLabel = rawCode[5];
        if (timeLabel == '0' || timeLabel == '1' || timeLabel == '2') {
            // E.g. "01234505": rawCode "123450" and label '0' give "0"+"12"+"0"+"0000"+"345" =
            // "0120000345".
            sb.append(rawCode, 0, 2).append(timeLabel).append("0000")
                    .append(rawCode, 2, 3);
        } else if (timeLabel == '3') {
            sb.append(rawCode, 0, 3).append("00000")
                    .append(rawCode, 3, 2);
        } else if (timeLabel == '4') {
            sb.append(rawCode, 0, 4).append("00000")
                    .append(rawCode[4]);
        } else {
            sb.append(rawCode, 0, 5).append("0000")
                    .append(timeLabel);
        }

        // Each branch builds eleven characters, so an eighth input character brings the result to
        // twelve, as in "01200003455".
        if (str.length() >= 8) {
            sb.append(str.charAt(7));
        }

        return sb.toString();
    }
}
