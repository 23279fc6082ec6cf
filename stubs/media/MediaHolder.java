// Stand-in for Media3's MediaMetadata: the media an event concerns.
package media;

public class MediaHolder {
}
