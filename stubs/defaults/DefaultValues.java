// Stand-in for a default-value supplier: a new plain value on every call.
package defaults;

public final class DefaultValues {
    public static Object newDefault() {
        return new Object();
    }
}
