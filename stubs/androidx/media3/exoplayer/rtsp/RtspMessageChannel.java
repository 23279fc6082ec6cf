// Stand-in for Media3's RTSP message channel: lines its receiver read are handed to the message
// listener.
package androidx.media3.exoplayer.rtsp;

import java.util.List;

public final class RtspMessageChannel {
    public interface MessageListener {
        void onRtspMessageReceived(List<String> message);
    }

    public static final class Receiver {
        public final MessageListener listener;

        public Receiver(MessageListener listener) {
            this.listener = listener;
        }

        public static void deliverMessage(Receiver receiver, List<String> lines) {
            receiver.listener.onRtspMessageReceived(lines);
        }
    }
}
