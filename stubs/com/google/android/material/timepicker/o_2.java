// Stand-in for Material's time picker clock-face presenter (obfuscated name): c shows its view.
package com.google.android.material.timepicker;

import android.view.View;

public class o_2 {
    public final View view;

    public o_2(View view) {
        this.view = view;
    }

    public void c() {
        view.setVisibility(View.VISIBLE);
    }
}
