package videoplayer;

/** Receives a video player's events. */
public interface VideoPlayerCallbacks {
}
