// Stand-in for datatransport's cursor functions: kind 9 tells whether the cursor has a next row.
package eventstore;

import android.database.Cursor;

public final class CursorFunctions implements SqliteEventStore.Transaction<Object, Object> {
    public CursorFunctions(int kind) {
    }

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
