// Stand-in for a factory made for one index (only built).
package builders;

public final class IndexedFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}
