package snapshot;

/** The Pigeon error and reply types shared by the google_maps Flutter APIs. */
public class SnapshotApi {
    /** An error for the Dart side; details come first, as every caller passes them. */
    public static class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterError(Object details, String code, String message) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    /** The reply to a Flutter API call that returns nothing. */
    public interface VoidReply {
        void onEmpty();

        void onResult(FlutterError error);
    }

    /** The reply to a Flutter API call that returns a value. */
    public interface ResultReply {
        void onValue(ResultValue value);

        void onResult(FlutterError error);
    }

    /** A value a Flutter API call returns. */
    public static class ResultValue {
    }

    public static FlutterError createConnectionError(String channelName) {
        return new FlutterError("", "channel-error", "Unable to establish connection on channel: '" + channelName + "'.");
    }
}
