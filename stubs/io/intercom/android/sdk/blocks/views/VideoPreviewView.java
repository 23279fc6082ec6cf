// Stand-in for the support-chat SDK's video preview: a view whose deferred step shows it.
package io.intercom.android.sdk.blocks.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VideoPreviewView extends FrameLayout {
    public VideoPreviewView(Context context) {
        super(context);
    }

    public static void show(VideoPreviewView view) {
        view.setVisibility(View.VISIBLE);
    }
}
