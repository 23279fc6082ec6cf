// Stand-in for datatransport's cursor functions (obfuscated name n_2): kind 9 tells whether the cursor has a next row.
package a6;

import android.database.Cursor;

public final class n_2 implements yc.m_2.a_2<Object, Object> {
    public n_2(int kind) {
    }

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
