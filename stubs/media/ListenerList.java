// Stand-in for Media3's ListenerSet under another name; its Event is mediautil.ListenerSet.Event.
package media;

public final class ListenerList {

    public interface Event extends mediautil.ListenerSet.Event<Object> {
    }
}
