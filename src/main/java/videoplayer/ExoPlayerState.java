package videoplayer;

/** The saved state of a player whose surface was taken away. */
public final class ExoPlayerState {
}
