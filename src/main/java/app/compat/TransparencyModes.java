/*
 * Maps integer mode codes to and from their string names, and as a listener-set event calls
 * onLoadingStarted.
 */
package app.compat;

public final class TransparencyModes implements androidx.media3.common.util.ListenerSet.Event {
    public TransparencyModes(int type, PlaybackEventListener.EventTimeInfo eventTimeInfo, boolean value) {}

    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).onLoadingStarted();
    }

    /**
     * Codes 1 to 4 have names; any other value gives the text "null", not a null reference.
     */
    public static String clipBehaviorToString(int clipBehavior) {
        switch (clipBehavior) {
            case 1:
                return "Visible";
            case 2:
                return "Clip";
            case 3:
                return "ExpandIndicator";
            case 4:
                return "ExpandOrCollapseIndicator";
            default:
                return "null";
        }
    }

    /**
     * Inverse of parseTransparencyMode: 1 gives opaque and 2 gives transparent, and any other code
     * throws a NullPointerException.
     */
    public static String toWireName(int backgroundMode) {
        switch (backgroundMode) {
            case 1:
                return "opaque";
            case 2:
                return "transparent";
            default:
                throw null;
        }
    }

    /**
     * A null name throws NullPointerException and an unknown name throws IllegalArgumentException
     * with the name appended to its message, so a normal return is always 1 or 2.
     */
    public static int parseTransparencyMode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("opaque")) {
            return 1;
        }
        if (name.equals("transparent")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant io.flutter.embedding.android.TransparencyMode.".concat(name));
    }
}
