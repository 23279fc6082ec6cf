// Stand-in for the Maps SDK's RuntimeRemoteException: a RemoteException rethrown unchecked.
package mapsmodel;

import android.os.RemoteException;

public class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
