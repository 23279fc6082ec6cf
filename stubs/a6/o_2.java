// Kotlin stdlib's mutableMapOf(pair) under an obfuscated name.
package a6;

import java.util.HashMap;
import java.util.Map;

public final class o_2 {
    public static Map<String, Object> e(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
