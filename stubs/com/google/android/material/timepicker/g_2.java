// Stand-in for Material's time picker dialog (obfuscated name): Q is the presenter it shows, the clock
// face (o_2) or another input mode.
package com.google.android.material.timepicker;

public class g_2 {
    public Object Q;
}
