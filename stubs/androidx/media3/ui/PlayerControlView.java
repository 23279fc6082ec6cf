// Stand-in for Media3 UI's player control view: controls that hide themselves when
// their show timeout runs out.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

import app.callbacks.DelayedActionRunnable;

public class PlayerControlView extends FrameLayout {
    private final Runnable hideAction = new DelayedActionRunnable(this, 4);

    public PlayerControlView(Context context) {
        super(context);
    }

    /** Shows the controls, and hides them again after timeoutMs. */
    public void show(long timeoutMs) {
        setVisibility(VISIBLE);
        removeCallbacks(hideAction);
        postDelayed(hideAction, timeoutMs);
    }

    /** Hides the controls. */
    public void hide() {
        setVisibility(GONE);
    }
}
