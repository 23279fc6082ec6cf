// Stand-in for an SDK's device id provider: its one instance.
package device;

public final class IdProvider {
    public static final IdProvider INSTANCE = new IdProvider();
}
