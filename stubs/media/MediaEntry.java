// Stand-in for Media3's MediaItem (only passed along).
package media;

public class MediaEntry {
}
