// Stand-in for a Media3 RTSP callback interface; no member of it is called.
package androidx.media3.exoplayer.rtsp;

public interface RtspCallback {
}
