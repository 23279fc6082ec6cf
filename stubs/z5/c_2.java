// Stand-in for a Media3 format type (obfuscated name), given to app.compat.PlaybackEventListener.b.
package z5;

public class c_2 {
}
