// Stand-in for AndroidX fragment's special-effects controller: applies an operation's final state to
// its fragment's view inside the container.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class SpecialEffectsController {
    public final ViewGroup container;
    /** Operations waiting to run (pendingOperations) and running (runningOperations). */
    public final java.util.List<Operation> pendingOperations = new java.util.ArrayList<>();
    public final java.util.List<Operation> runningOperations = new java.util.ArrayList<>();

    public SpecialEffectsController(ViewGroup container) {
        this.container = container;
    }

    /** States: 1 removed, 2 visible, 3 gone, 4 invisible. */
    public void applyContainerChanges(FragmentStateManagerOperation operation) {
        app.compat.ViewVisibilityUtils.applyOperation(operation.finalState, operation.view, container);
    }

    /** An operation of the controller. */
    public static class Operation {
    }

    /** An operation on a fragment: the state its view ends in. */
    public static class FragmentStateManagerOperation extends Operation {
        public final int finalState;
        public final View view;

        public FragmentStateManagerOperation(int finalState, View view) {
            this.finalState = finalState;
            this.view = view;
        }
    }
}
