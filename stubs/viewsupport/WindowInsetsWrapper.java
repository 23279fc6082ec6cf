// Stand-in for AndroidX WindowInsetsCompat: the system bar insets of a window.
package viewsupport;

public class WindowInsetsWrapper {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowInsetsWrapper(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
