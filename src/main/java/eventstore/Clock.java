package eventstore;

/** The store's time source, in milliseconds. */
public interface Clock {
    long getTime();
}
