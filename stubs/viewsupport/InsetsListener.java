// Stand-in for AndroidX OnApplyWindowInsetsListener.
package viewsupport;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets);
}
