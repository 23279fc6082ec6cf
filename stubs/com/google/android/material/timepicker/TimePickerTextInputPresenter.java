// Stand-in for Material's time picker text-input presenter: resetChecked shows its view.
package com.google.android.material.timepicker;

import android.view.View;

public class TimePickerTextInputPresenter {
    public final View view;

    public TimePickerTextInputPresenter(View view) {
        this.view = view;
    }

    public void resetChecked() {
        view.setVisibility(View.VISIBLE);
    }
}
