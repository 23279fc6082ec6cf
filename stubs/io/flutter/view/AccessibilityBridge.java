// Stand-in for the Flutter engine's accessibility bridge: a semantics node's flags.
package io.flutter.view;

public final class AccessibilityBridge {
    public static final class SemanticsNode {
        public int flags;

        /** Whether the flag at this bit position is set. */
        public boolean hasFlag(int flag) {
            return (flags & (1 << flag)) != 0;
        }
    }
}
