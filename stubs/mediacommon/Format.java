// Stand-in for Media3's Format (the format a renderer reports); also a media.TrackFormat.
package mediacommon;

public class Format extends media.TrackFormat {
    /** Rotation of the video in degrees. */
    public int rotationDegrees;
}
