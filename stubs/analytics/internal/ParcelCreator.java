// Stand-in for the measurement SDK's creator of ParcelableItemList: reads the SafeParcel header and field 1.
package analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import serialization.ParcelReader;

final class ParcelCreator implements Parcelable.Creator<ParcelableItemList> {
    @Override
    public ParcelableItemList createFromParcel(Parcel in) {
        int end = ParcelReader.validateHeader(in);
        List<TriggerUri> items = null;
        while (in.dataPosition() < end) {
            if (ParcelReader.getFieldId(in.readInt()) == 1) {
                items = ParcelReader.createTypedList(in, TriggerUri.CREATOR);
            } else {
                ParcelReader.skipField(in);
            }
        }
        // Unlike generated SafeParcel creators, nothing here checks that reading stopped exactly
        // at the header's end.
        return new ParcelableItemList(items);
    }

    @Override
    public ParcelableItemList[] newArray(int size) {
        return new ParcelableItemList[size];
    }
}
