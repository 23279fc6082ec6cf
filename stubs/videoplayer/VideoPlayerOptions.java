// Stand-in for the video player's options, passed to each player.
package videoplayer;

public class VideoPlayerOptions {
}
