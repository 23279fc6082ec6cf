// Stand-in for androidx Credential Manager's hidden Play services activity: a failure goes back through its result receiver.
package androidx.credentials.playservices;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class HiddenActivity extends Activity {
    /** The receiver the waiting provider listens on. */
    public ResultReceiver resultReceiver;

    /** Sends the failure type and message to the receiver and closes the activity. */
    public void setupFailure(ResultReceiver receiver, String type, String message) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("message", message);
        receiver.send(RESULT_CANCELED, data);
        finish();
    }
}
