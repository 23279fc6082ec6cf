package dropmetrics;

/** Why the event store dropped events; its log_event_dropped table counts them per transport and reason. */
public final class DroppedEvents {
    public enum Reason {
        CACHE_FULL, MAX_RETRIES_REACHED, MESSAGE_TOO_OLD, INVALID_PAYLOD
    }
}
