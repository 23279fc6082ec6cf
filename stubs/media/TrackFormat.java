// Stand-in for Media3's Format under another name; mediacommon.Format extends it, so a Format goes where a TrackFormat is taken.
package media;

public class TrackFormat {
}
