package events;

/** Another name of transport.TransportContext, the one class that implements it. */
public interface Destination extends runtime.EventContext {
}
