package store;

/** The event store's settings as the batch loader reads them; eventstore.SizeLimits holds them. */
public interface StoreConfig {
    int loadBatchSize();
}
