// Stand-in for the library base class of codec.tables.BaseChunk: keeps the size its subclass passes.
package chunks;

public abstract class SizedChunk {
    public final int a;

    public SizedChunk(int a) {
        this.a = a;
    }

    public abstract int g();
}
