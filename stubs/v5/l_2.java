// Stand-in for Media3's ListenerSet (obfuscated name); its event a_2 is mediautil.ListenerSet.Event.
package v5;

public final class l_2 {

    public interface a_2<T> extends mediautil.ListenerSet.Event<T> {
    }
}
