// Stand-in: Kotlin's Lambda base class under an obfuscated name.
package kotlin.jvm.internal;

public abstract class n_2 extends Lambda<Object> {
    public n_2(int arity) {
        super(arity);
    }
}
