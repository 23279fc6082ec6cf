// Stand-in for Media3's ListenerSet under another name: its iteration-finished call with the flags as bindSink.
package util;

public final class ListenerList {

    public interface FinishedEvent extends androidx.media3.common.util.ListenerSet.IterationFinishedEvent {
        void bindSink(Object listener, media.Flags flags);

        @Override
        default void onIterationFinished(Object listener, media.Flags flags) {
            bindSink(listener, flags);
        }
    }
}
