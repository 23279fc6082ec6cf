// Stand-in for Media3's ListenerSet under another name; its MediaCallback is mediautil.ListenerSet.Event.
package mediaevents;

public final class MediaCallbacks {

    public interface MediaCallback extends mediautil.ListenerSet.Event<Object> {
    }
}
