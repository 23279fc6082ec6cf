package persistence;

/** local_auth's Pigeon host API types. */
public final class AuthSetPersistenceHost {
    /** The call waiting for an authentication's outcome. */
    public interface Request {
        void success(Reply result);
    }

    /** An authentication's outcome. */
    public interface Reply {
    }
}
