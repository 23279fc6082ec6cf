// Stand-in for Media3's MediaSource with its MediaPeriodId.
package mediasource;

public interface MediaSource {

    /** Creates the media sources of a player, from the context's data sources. */
    class MediaSourceFactory {
        public final android.content.Context context;

        public MediaSourceFactory(android.content.Context context) {
            this.context = context;
        }
    }

    /** Identifies a media period (only passed along and compared). */
    final class MediaPeriodId {
    }
}
