// Stand-in for the dynamic-links helper under an obfuscated name: a received link as the map the Dart side reads.
package com.google.android.gms.common.internal;

import java.util.HashMap;
import java.util.Map;

public final class i1_2 {
    /** Null for no link; else the link with its Android click time and minimum version. */
    public static Map<String, Object> D(links.LinkData data) {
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
