package handlers;

/** local_auth's completion handler under another name; its method is PersistenceChannel.Receiver.forward. */
public interface Handler {
}
