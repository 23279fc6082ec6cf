// Stand-in for the firebase_dynamic_links plugin's Utils: a received link as the map the Dart side reads.
package io.flutter.plugins.firebase.dynamiclinks;

import java.util.HashMap;
import java.util.Map;

public final class Utils {
    /** Null for no link; else the link with its Android click time and minimum version. */
    public static Map<String, Object> getMapFromPendingDynamicLinkData(links.LinkData data) {
        if (data == null || data.link == null) return null;
        Map<String, Object> android = new HashMap<>();
        android.put("clickTimestamp", data.clickTimestamp);
        android.put("minimumVersion", data.minimumAppVersion);
        Map<String, Object> map = new HashMap<>();
        map.put("link", data.link);
        map.put("android", android);
        return map;
    }
}
