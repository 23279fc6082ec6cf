// Stand-in for Media3's Util: a value held within bounds.
package mediautil;

public final class MediaUtil {
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
