package persistence;

/** local_auth's completion handler types. */
public final class PersistenceChannel {
    /** Receives an authentication's outcome. */
    public interface Receiver {
        void forward(AuthSetPersistenceHost.Reply result);
    }
}
