// Stand-in for Media3's RTSP message channel under its obfuscated name: lines its receiver (b_2)
// read are handed to the message listener.
package androidx.media3.exoplayer.rtsp;

import java.util.List;

public final class d_2 {
    public interface MessageListener {
        void onRtspMessageReceived(List<String> message);
    }

    public static final class b_2 {
        public final MessageListener listener;

        public b_2(MessageListener listener) {
            this.listener = listener;
        }

        public static void a(b_2 receiver, List<String> lines) {
            receiver.listener.onRtspMessageReceived(lines);
        }
    }
}
