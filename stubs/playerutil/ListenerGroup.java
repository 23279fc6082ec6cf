// Stand-in for Media3's ListenerSet under another name; its MediaCallback is mediautil.ListenerSet.Event.
package playerutil;

public final class ListenerGroup {

    public interface MediaCallback extends mediautil.ListenerSet.Event<Object> {
    }
}
