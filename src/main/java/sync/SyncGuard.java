package sync;

/** Runs a section of work as one critical section of the event store. */
public interface SyncGuard {
    Object runCriticalSection(ContentProvider section);

    /** The section's body; callers name it call() or commit(), and each implementer overrides one. */
    interface ContentProvider {
        default Object call() {
            return commit();
        }

        default Object commit() {
            return call();
        }
    }
}
