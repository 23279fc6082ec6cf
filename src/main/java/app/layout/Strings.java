package app.layout;

/** String building helpers. */
public final class Strings {
    /** Appends both strings to the builder and returns its text. */
    public static String appendPair(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
