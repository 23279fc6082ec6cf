// Stand-in name: the media library's Consumer, home media.ValueConsumer (also v5.Trackable).
package callbacks;

public interface ListenerAction extends media.ValueConsumer {
}
