// Stand-in for Media3's ListenerSet under another name; its Event is mediautil.ListenerSet.Event.
package mediautil;

public final class ListenerQueue {

    public interface Event<T> extends ListenerSet.Event<T> {
    }
}
