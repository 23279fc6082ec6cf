// Stand-in for a Media3 RTSP callback interface under an obfuscated name; no member of it is called.
package androidx.media3.exoplayer.rtsp;

public final class b_2 {
    public interface a_2 {
    }
}
