// Stand-in for Media3's Player listener events that are handed the media they concern.
package media;

public final class MediaPlayer {
    public interface MediaPlayerEvents {
        void handle(MediaHolder holder);
    }
}
