// Stand-in for Media3's DrmSession with its reference type.
package mediadrm;

public interface DrmSession {

    final class Reference {
    }
}
