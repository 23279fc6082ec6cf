// Stand-in name: the media library's Consumer, home media.ValueConsumer.
package callbacks;

public interface ListenerAction extends media.ValueConsumer {
}
