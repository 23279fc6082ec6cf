/*
 * Client-side binder proxy for the ITriggerUrisCallback interface. onTriggerUris writes the list
 * into the parcel returned by b_() and hands it to zzc with transaction code 2.
 */
package analytics.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbu;

import java.util.List;

public final class TriggerUrisCallbackProxy extends zzbu
    implements TriggerUrisCallback {
  public TriggerUrisCallbackProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.measurement.internal.ITriggerUrisCallback");
  }

  @Override
  public final void onTriggerUris(List<TriggerUri> list) throws RemoteException {
    Parcel parcel = b_();
    parcel.writeTypedList(list);
    zzc(2, parcel);
  }
}
