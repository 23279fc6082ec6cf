// Stand-in name: WorkManager's settable future, home futures.BaseFuture; its Cancelled marker is
// this one's.
package ca;

public class BaseFuture {
    public static class Cancelled {
    }
}
