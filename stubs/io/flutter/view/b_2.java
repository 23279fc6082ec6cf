// Stand-in for the Flutter engine's accessibility bridge under an obfuscated name: a semantics node's flags.
package io.flutter.view;

public final class b_2 {
    /** The scroll actions' mask (read, not used). */
    public static final int z = 0;

    public static final class h_2 {
        public int flags;

        /** Whether the flag at this bit position is set. */
        public boolean g(int flag) {
            return (flags & (1 << flag)) != 0;
        }
    }
}
