// Stand-in for Material's time picker dialog: activePresenter is the presenter it shows, the text
// input (TimePickerTextInputPresenter) or another input mode.
package com.google.android.material.timepicker;

public class MaterialTimePicker {
    public Object activePresenter;
}
