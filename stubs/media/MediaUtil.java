// Stand-in for Media3's assertion helpers: a null where a value is required is an illegal state.
package media;

public final class MediaUtil {
    public static <T> T ensureNotNull(T value) {
        if (value == null) throw new IllegalStateException();
        return value;
    }
}
