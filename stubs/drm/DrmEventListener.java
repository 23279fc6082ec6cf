// Stand-in for Media3's DrmSessionEventListener and its EventDispatcher: an error reaches each listener.
package drm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface DrmEventListener {
    void onSessionManagerError(Exception error);

    final class Dispatcher {
        public final List<DrmEventListener> listeners = new CopyOnWriteArrayList<>();

        public void sessionManagerError(Exception error) {
            for (DrmEventListener listener : listeners) {
                listener.onSessionManagerError(error);
            }
        }
    }
}
