/*
 * Turns a selection cross status code into its name for display: 1 is CROSSED, 2 NOT_CROSSED, 3
 * COLLAPSED, and any other value Invalid.
 */
package app.layout;

/** Names of the selection cross statuses. */
public final class CrossStatusText {
    private CrossStatusText() {
    }

    public static String toName(int crossStatus) {
        switch (crossStatus) {
            case 1:
                return "CROSSED";
            case 2:
                return "NOT_CROSSED";
            case 3:
                return "COLLAPSED";
            default:
                return "Invalid";
        }
    }
}
