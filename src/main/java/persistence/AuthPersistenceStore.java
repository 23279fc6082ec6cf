package persistence;

import java.util.concurrent.atomic.AtomicBoolean;

/** local_auth's authentication state: one authentication at a time, its outcome delivered once. */
public class AuthPersistenceStore {
    public final AtomicBoolean authInProgress = new AtomicBoolean();

    /** Ends the authentication in progress and gives its outcome to the waiting call; a late outcome is dropped. */
    public void handle(AuthSetPersistenceHost.Request callback, AuthSetPersistenceHost.Reply result) {
        if (authInProgress.compareAndSet(true, false)) {
            callback.success(result);
        }
    }
}
