// Stand-in for an object factory's creator role: makes one new object per call.
package factories;

public final class ObjectFactory {
    public interface Creator {
        Object create();
    }
}
