// Stand-in for Media3's Player under another name: its listener's state and metadata events.
package player;

public interface MediaPlayerListener extends mediacommon.Player {

    /** A player listener; each callback does nothing unless overridden. */
    interface Events extends media.MediaPlayerListener.MediaPlayerEvents {
        default void onStateChanged(int state) {
        }

        default void onInfoChanged(Object metadata) {
        }
    }
}
