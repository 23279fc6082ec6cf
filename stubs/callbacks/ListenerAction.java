// Stand-in for the media library's Consumer: takes one value (JOINS: also v5.Trackable).
package callbacks;

public interface ListenerAction {
    void accept(Object obj);
}
