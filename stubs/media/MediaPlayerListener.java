// Stand-in for Media3's Player under another name; the home is mediacommon.Player.
package media;

public interface MediaPlayerListener extends mediacommon.Player {

    /** A player listener; each callback does nothing unless overridden. */
    interface MediaPlayerEvents extends mediacommon.Player.EventListener {
        default void onSessionChanged(MediaSession session) {
        }

        default void onTrackChanged(MediaTrack track) {
        }
    }
}
