package persistence;

/** local_auth's Pigeon host API types. */
public final class AuthSetPersistenceHost {
    public interface AuthPersistenceWrapper {
    }

    /** The biometric classes getEnrolledBiometrics reports. */
    public enum AuthPersistenceType {
        WEAK,
        STRONG
    }

    public static java.util.ArrayList<Object> wrapError(Throwable exception) {
        return unnamed.PigeonUtils.wrapError(exception);
    }

    /** The call waiting for an authentication's outcome. */
    public interface Request {
        void success(Reply result);
    }

    /** An authentication's outcome. */
    public interface Reply {
    }
}
