// Stand-in for Media3's MediaSource with its MediaPeriodId.
package mediasource;

public interface MediaSource {

    /** Identifies a media period (only passed along and compared). */
    final class MediaPeriodId {
    }
}
