// Stand-in for AndroidX fragment's special-effects controller under its obfuscated name: applies
// an operation's final state to its fragment's view inside the container.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class w0_2 {
    public final ViewGroup a;
    /** Operations waiting to run (b) and running (c). */
    public final java.util.List<c_2> b = new java.util.ArrayList<>();
    public final java.util.List<c_2> c = new java.util.ArrayList<>();

    public w0_2(ViewGroup container) {
        a = container;
    }

    /** States: 1 removed, 2 visible, 3 gone, 4 invisible. */
    public void b(d_2 operation) {
        app.compat.ViewVisibilityUtils.applyOperation(operation.finalState, operation.view, a);
    }

    /** An operation of the controller. */
    public static class c_2 {
    }

    /** An operation on a fragment: the state its view ends in. */
    public static class d_2 extends c_2 {
        public final int finalState;
        public final View view;

        public d_2(int finalState, View view) {
            this.finalState = finalState;
            this.view = view;
        }
    }
}
