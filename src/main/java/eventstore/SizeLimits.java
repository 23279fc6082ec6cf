/*
 * Holds three limits fixed at construction, which SqliteEventStore keeps as its public limits
 * field.
 */
package eventstore;

/** The store's limits: database size, inline payload size and upload batch size. */
public final class SizeLimits implements store.StoreConfig {
    private final long maxStorageBytes;
    private final int maxPayloadSize;
    private final int loadBatchSize;

    public SizeLimits(long maxStorageBytes, int maxPayloadSize, int loadBatchSize) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxPayloadSize = maxPayloadSize;
        this.loadBatchSize = loadBatchSize;
    }

    public long maxStorageBytes() {
        return maxStorageBytes;
    }

    public int maxPayloadSize() {
        return maxPayloadSize;
    }

    /**
     * The upload batch size is the only limit that is part of the StoreConfig interface.
     */
    @Override
    public int loadBatchSize() {
        return loadBatchSize;
    }
}
