// Stand-in for Firebase components' Lazy: computes its value on the first get().
package holders;

import java.util.function.Supplier;

public class ValueHolder {
    private Supplier<?> supplier;
    private Object value;

    public ValueHolder(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
