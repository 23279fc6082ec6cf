// Stand-in for Media3's MediaItem: the item a player is built for.
package s5;

public class r_2 {
}
