// Stand-in for Media3's TrackGroup: the formats of one group of tracks.
package media;

public class FormatGroup {
    public final int length;
    public final StreamFormat[] formats;

    public FormatGroup(StreamFormat... formats) {
        this.length = formats.length;
        this.formats = formats;
    }
}
