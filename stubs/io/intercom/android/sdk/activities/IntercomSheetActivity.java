// Stand-in for the support-chat SDK's sheet activity: keeps the activity result handed to it.
package io.intercom.android.sdk.activities;

import android.app.Activity;

public class IntercomSheetActivity extends Activity {
    public Object result;

    public static void keepResult(IntercomSheetActivity activity, Object result) {
        activity.result = result;
    }
}
