// Stand-in for Media3's ListenerSet under another name; its types reach listeners.ListenerList and mediautil.ListenerSet.
package util;

public final class ListenerList {

    public interface MediaCallback extends mediautil.ListenerSet.Event<Object> {
    }

    public interface FinishedEvent extends listeners.ListenerList.IterationFinishedEvent {
        void bindSink(Object listener, media.Flags flags);

        @Override
        default void onIterationFinished(Object listener, media.Flags flags) {
            bindSink(listener, flags);
        }
    }
}
