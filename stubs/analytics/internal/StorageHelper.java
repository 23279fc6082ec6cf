// Stand-in for the measurement SDK's storage: one preferences file and the values kept in it.
package analytics.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class StorageHelper {
    public final BooleanPreference deepLinkFetched = new BooleanPreference(this, "deep_link_fetched", false);
    private final SharedPreferences preferences;

    public StorageHelper(Context context) {
        preferences = context.getSharedPreferences("analytics.internal", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
