// Stand-in for a media component's listener of start and stop events.
package playback;

public final class EventDispatcher {
    public interface Listener {
        void onStart();

        void onStop();
    }
}
