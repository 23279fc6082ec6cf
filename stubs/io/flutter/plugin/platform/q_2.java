// Stand-in for the Flutter engine's platform-view wrapper (obfuscated name): e shows or hides the embedded view.
package io.flutter.plugin.platform;

import android.view.View;

public class q_2 {
    public final View view;

    public q_2(View view) {
        this.view = view;
    }

    public void e(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
