// Stand-in for Media3's PlaybackParameters under another name: the playback speed.
package media;

public final class MediaTimestamp {
    public final float speed;

    public MediaTimestamp(float speed) {
        this.speed = speed;
    }
}
