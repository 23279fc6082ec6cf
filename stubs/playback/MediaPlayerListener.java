// Stand-in for Media3's Player under another name: its listener and the flags of a batch of events.
package playback;

import java.util.List;

public interface MediaPlayerListener extends mediacommon.Player {

    /** A player listener; each callback does nothing unless overridden. */
    interface Callback extends mediacommon.Player.EventListener {
        default void onEventFlags(EventFlags events) {
        }

        default void onItems(List<?> items) {
        }
    }

    /** The flags of the events that happened in one batch. */
    final class EventFlags {
        public final media.Flags flags;

        public EventFlags(media.Flags flags) {
            this.flags = flags;
        }
    }
}
