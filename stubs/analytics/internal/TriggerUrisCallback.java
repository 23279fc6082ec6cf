// Stand-in for the measurement SDK's trigger URI callback interface.
package analytics.internal;

import android.os.RemoteException;

import java.util.List;

public interface TriggerUrisCallback {
    void onTriggerUris(List<TriggerUri> list) throws RemoteException;
}
