// Stand-in for Media3's VideoSize: width a, height b.
package s5;

public final class k0_2 {
    public final int a;
    public final int b;

    public k0_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
