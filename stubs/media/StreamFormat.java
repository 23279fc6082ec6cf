// Stand-in for Media3's Format with its video size; -1 is unknown.
package media;

public class StreamFormat extends mediacommon.Format {
    public final int width;
    public final int height;

    public StreamFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** width * height, or -1 when either side is unknown. */
    public int getPixelCount() {
        return width == -1 || height == -1 ? -1 : width * height;
    }
}
