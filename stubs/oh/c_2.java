// Stand-in for the video player's options, passed to each player.
package oh;

public class c_2 {
}
