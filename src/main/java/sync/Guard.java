package sync;

/** Another name of SyncGuard, whose section body is named queryRecords(). */
public interface Guard {
    interface ContentProvider extends SyncGuard.ContentProvider {
        Object queryRecords();

        @Override
        default Object call() {
            return queryRecords();
        }
    }
}
