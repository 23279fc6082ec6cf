// Stand-in for Media3's Player: the player type with its listener and position types.
package mediacommon;

public interface Player {

    /** Player event listener; the callbacks its implementers take are declared on them. */
    interface EventListener {
    }

    /** A playback position (only passed along). */
    final class PositionInfo {
    }
}
