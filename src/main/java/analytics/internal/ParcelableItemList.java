/*
 * Holds a list of TriggerUri so it can cross process boundaries as a Parcel, with a shared CREATOR
 * rebuilding it on the other side.
 */
package analytics.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.BaseParcelable;
import serialization.ParcelWriter;

public final class ParcelableItemList extends BaseParcelable {

  public static final Parcelable.Creator<ParcelableItemList> CREATOR = new ParcelCreator();

  public final List<TriggerUri> items;

  public ParcelableItemList(List<TriggerUri> items) {
    this.items = items;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The position returned here must go to finishHeader after every field is written.
    int headerPosition = ParcelWriter.beginHeader(20293, dest);
    // The list is written as field 1.
    ParcelWriter.writeTypedList(dest, 1, items, false);
    ParcelWriter.finishHeader(headerPosition, dest);
  }
}
