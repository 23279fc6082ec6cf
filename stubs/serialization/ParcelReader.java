// Stand-in for Play services' SafeParcel reader, the counterpart of ParcelWriter.
package serialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelReader {
    /** Reads the object header (id 20293) and returns where the object ends. */
    public static int validateHeader(Parcel in) {
        int header = in.readInt();
        int end = in.readInt() + in.dataPosition();
        if (getFieldId(header) != 20293 || end < in.dataPosition() || end > in.dataSize()) {
            throw new IllegalArgumentException("Bad object header 0x" + Integer.toHexString(header));
        }
        return end;
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    /** Reads a field's size and typed list; an empty field is null. */
    public static <T> ArrayList<T> createTypedList(Parcel in, Parcelable.Creator<T> creator) {
        int size = in.readInt();
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        ArrayList<T> list = in.createTypedArrayList(creator);
        in.setDataPosition(start + size);
        return list;
    }

    public static void skipField(Parcel in) {
        int size = in.readInt();
        in.setDataPosition(in.dataPosition() + size);
    }
}
