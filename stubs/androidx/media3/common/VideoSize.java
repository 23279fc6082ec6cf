// Stand-in for Media3's VideoSize: the width and height of the decoded video.
package androidx.media3.common;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
