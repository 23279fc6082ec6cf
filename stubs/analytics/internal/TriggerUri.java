// Stand-in for the measurement SDK's trigger URI, an element of the trigger URI lists.
package analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;

public final class TriggerUri extends BaseParcelable {
    public static final Parcelable.Creator<TriggerUri> CREATOR = new Parcelable.Creator<TriggerUri>() {
        @Override
        public TriggerUri createFromParcel(Parcel in) {
            return new TriggerUri(in.readString());
        }

        @Override
        public TriggerUri[] newArray(int size) {
            return new TriggerUri[size];
        }
    };

    public final String uri;

    public TriggerUri(String uri) {
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
    }
}
