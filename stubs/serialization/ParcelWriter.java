// Stand-in for Play services' SafeParcel writer: the object and each field are an int header
// (0xFFFF0000 | id), an int size, then the data.
package serialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    /** Writes the header of an object or field with a size to be filled in; returns where its data starts. */
    public static int beginHeader(int id, Parcel dest) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    /** Puts the size of what was written since start into its header. */
    public static void finishHeader(int start, Parcel dest) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    /** A null list is left out, or written as an empty field when writeNull is set. */
    public static <T extends Parcelable> void writeTypedList(Parcel dest, int id, List<T> list, boolean writeNull) {
        if (list == null && !writeNull) {
            return;
        }
        int start = beginHeader(id, dest);
        if (list != null) {
            dest.writeTypedList(list);
        }
        finishHeader(start, dest);
    }
}
