package scheduling;

/** Schedules the upload of a destination's stored events. */
public interface WorkScheduler {
    void schedule(events.Destination destination, int attempt);
}
