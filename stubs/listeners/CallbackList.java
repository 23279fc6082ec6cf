// Stand-in for Media3's ListenerSet under another name; its MediaCallback is mediautil.ListenerSet.Event.
package listeners;

public final class CallbackList {

    public interface MediaCallback extends mediautil.ListenerSet.Event<Object> {
    }
}
