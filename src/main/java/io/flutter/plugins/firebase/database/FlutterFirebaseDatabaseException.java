/*
 * Builds the error firebase_database hands to the Dart side, from a DatabaseError or from a bare
 * message. The constructor copies the code and message into the details map as well, so the Dart
 * side finds them there as well as in the fields.
 */
package io.flutter.plugins.firebase.database;

import com.google.firebase.database.DatabaseError;

import java.util.HashMap;
import java.util.Map;

/** firebase_database's error for the Dart side: its code, message and details. */
public class FlutterFirebaseDatabaseException extends Exception {
    public final String code;
    public final String errorMessage;
    /**
     * Filled by the constructor under the keys "code" and "message".
     */
    public final Map<String, Object> details = new HashMap<>();

    public FlutterFirebaseDatabaseException(String code, String message) {
        super(message);
        this.code = code;
        errorMessage = message;
        details.put("code", code);
        details.put("message", message);
    }

    public static FlutterFirebaseDatabaseException fromDatabaseError(DatabaseError error) {
        return new FlutterFirebaseDatabaseException(error.code, error.message);
    }

    /**
     * For a failure that has no DatabaseError; its code is "unknown".
     */
    public static FlutterFirebaseDatabaseException unknown(String message) {
        return new FlutterFirebaseDatabaseException("unknown", message);
    }
}
