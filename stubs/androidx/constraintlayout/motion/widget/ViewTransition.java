// Stand-in for ConstraintLayout's MotionLayout view transition: the tag ids it sets (setsTag) and
// clears (clearsTag) on the views it ran on, -1 for none.
package androidx.constraintlayout.motion.widget;

public class ViewTransition {
    public int setsTag = -1;
    public int clearsTag = -1;
}
