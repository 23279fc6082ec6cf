// Stand-in for the Intercom SDK's carousel activity: its insets listener pads the view by the insets.
package io.intercom.android.sdk.activities;

import android.view.View;

import viewsupport.WindowInsetsWrapper;

public class IntercomCarouselActivity {

    public static WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets) {
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return insets;
    }
}
