// Stand-in for a Firebase component handed out by a deferred provider: it can be disposed of.
package provided;

public interface ProviderResult {
    void dispose();
}
