// Stand-in for a Media3 value a player listener event hands on (only passed along).
package media;

public class MediaTrack {
}
