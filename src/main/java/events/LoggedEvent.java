package events;

/** A logged event; transport.EventEnvelope is the store's kind. */
public class LoggedEvent {
}
