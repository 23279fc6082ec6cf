// Stand-in name: the media library's Consumer, home media.ValueConsumer (JOINS: also v5.Trackable).
package callbacks;

public interface ListenerAction extends media.ValueConsumer {
}
