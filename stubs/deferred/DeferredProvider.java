// Stand-in for Firebase components' Deferred provider: callbacks wait until the provider is set.
package deferred;

import java.util.ArrayList;
import java.util.List;

public class DeferredProvider {
    private ProviderFuture provider;
    private final List<ProviderCallback> waiting = new ArrayList<>();

    /** Runs the callback now if the provider is set, else once it is. */
    public void whenAvailable(ProviderCallback callback) {
        synchronized (this) {
            if (provider == null) {
                waiting.add(callback);
                return;
            }
        }
        callback.onProvided(provider);
    }

    public void set(ProviderFuture provider) {
        List<ProviderCallback> ready;
        synchronized (this) {
            this.provider = provider;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (ProviderCallback callback : ready) {
            callback.onProvided(provider);
        }
    }

    public interface ProviderCallback {
        void onProvided(ProviderFuture provider);
    }
}
