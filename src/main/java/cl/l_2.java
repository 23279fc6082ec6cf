package cl;

import java.util.HashMap;
import java.util.Map;

/** firebase_database's error for the Dart side (obfuscated name l_2): code (a), message (b) and details (c). */
public class l_2 extends Exception {
    public final String a;
    public final String b;
    public final Map<String, Object> c = new HashMap<>();

    public l_2(String code, String message) {
        super(message);
        a = code;
        b = message;
        c.put("code", code);
        c.put("message", message);
    }

    public static l_2 a(hh.d_2 error) {
        return new l_2(error.code, error.message);
    }

    public static l_2 b(String message) {
        return new l_2("unknown", message);
    }
}
