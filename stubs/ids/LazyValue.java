// Stand-in for an SDK's lazily computed id: the function that computes it.
package ids;

public final class LazyValue {
    public interface Supplier {
        Object formatUuid();
    }
}
