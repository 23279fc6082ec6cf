// Stand-in: the library base class of codec.tables.BaseChunk; keeps the size its subclass passes.
package r;

public abstract class e_2 {
    public final int a;

    public e_2(int a) {
        this.a = a;
    }

    public abstract int g();
}
