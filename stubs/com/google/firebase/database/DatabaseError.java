// Stand-in for Firebase Realtime Database's DatabaseError: a code and a message.
package com.google.firebase.database;

public final class DatabaseError {
    public final String code;
    public final String message;

    public DatabaseError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error for an exception that user code threw on the database's thread. */
    public static DatabaseError fromException(DatabaseException exception) {
        return new DatabaseError("user-code-exception", exception.getMessage());
    }
}
