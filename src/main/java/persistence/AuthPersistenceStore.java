package persistence;

import java.util.concurrent.atomic.AtomicBoolean;

/** local_auth's authentication state: one authentication at a time, its outcome delivered once. */
public class AuthPersistenceStore implements AuthSetPersistenceHost.AuthPersistenceWrapper {
    public final AtomicBoolean authInProgress = new AtomicBoolean();

    /** The device's biometric check, set by the plugin: check(authenticators) is 0 when they can authenticate. */
    public BiometricCheck authenticator;

    public interface BiometricCheck {
        int check(int authenticators);
    }

    /** Ends the authentication in progress and gives its outcome to the waiting call; a late outcome is dropped. */
    public void handle(AuthSetPersistenceHost.Request callback, AuthSetPersistenceHost.Reply result) {
        if (authInProgress.compareAndSet(true, false)) {
            callback.success(result);
        }
    }
}
