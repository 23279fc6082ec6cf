// Stand-in for Media3's ListenerSet: the event that a listener set hands to each of its listeners, and
// the call each listener gets after a batch of events.
package androidx.media3.common.util;

public final class ListenerSet {

    /** One listener event; a listener set calls invoke once per registered listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Called once per listener after a batch of events, with the flags of the events in it. */
    public interface IterationFinishedEvent {
        void onIterationFinished(Object listener, media.Flags flags);
    }
}
