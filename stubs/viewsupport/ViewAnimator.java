// Stand-in for AndroidX's ViewPropertyAnimatorCompat (only kept in ViewSupport.animators).
package viewsupport;

public final class ViewAnimator {
}
