// Stand-in for ConstraintLayout's MotionLayout view transition under its obfuscated name: the tag
// ids it sets (p) and clears (q) on the views it ran on, -1 for none.
package androidx.constraintlayout.motion.widget;

public class c_2 {
    public int p = -1;
    public int q = -1;
}
