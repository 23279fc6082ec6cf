// Stand-in for Media3's ListenerSet under another name: its Event and its IterationFinishedEvent.
package listeners;

public final class ListenerList {

    public interface Event extends mediautil.ListenerSet.Event<Object> {
    }

    /** Called once per listener after a batch of events, with the flags of the events in it. */
    public interface IterationFinishedEvent {
        void onIterationFinished(Object listener, media.Flags flags);
    }
}
