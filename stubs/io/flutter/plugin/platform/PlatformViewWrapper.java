// Stand-in for the Flutter engine's platform-view wrapper: setVisible shows or hides the embedded view.
package io.flutter.plugin.platform;

import android.view.View;

public class PlatformViewWrapper {
    public final View view;

    public PlatformViewWrapper(View view) {
        this.view = view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
