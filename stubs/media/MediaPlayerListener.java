// Stand-in for Media3's Player under another name; the home is mediacommon.Player.
package media;

public interface MediaPlayerListener extends mediacommon.Player {
}
