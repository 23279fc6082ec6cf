// Stand-in for the datatransport lock-timeout exception.
package synchronization;

public final class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
