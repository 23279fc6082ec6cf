// Stand-in for Media3's Format: the members the app reads.
package s5;

public class o_2 {
    /** Rotation of the video in degrees. */
    public int w;
}
