// Stand-in for Media3's Format (the format a renderer reports); also a media.TrackFormat.
package mediacommon;

public class Format extends media.TrackFormat {
}
