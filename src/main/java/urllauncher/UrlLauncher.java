package urllauncher;

import android.app.Activity;
import android.os.Bundle;
import java.util.Map;

/** url_launcher's plugin: URLs open from the activity it is attached to. */
public class UrlLauncher implements UrlLauncherPigeon.HostApi {
    /** The attached activity, null while none is. */
    public Activity activity;

    /** The request headers as the browser's headers extra. */
    public static Bundle toBundle(Map<String, String> headers) {
        Bundle bundle = new Bundle();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                bundle.putString(header.getKey(), header.getValue());
            }
        }
        return bundle;
    }
}
