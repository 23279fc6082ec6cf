// Stand-in for Media3's ListenerSet: the event that a listener set hands to each of its listeners.
package mediautil;

public final class ListenerSet {

    /** One listener event; a listener set calls invoke once per registered listener. */
    public interface Event<T> {
        void invoke(T listener);
    }
}
