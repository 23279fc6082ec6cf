// Stand-in for the measurement SDK's binder proxy base: parcels carry the interface token and go to the remote binder.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class zzbu {
    private final IBinder remote;
    private final String descriptor;

    public zzbu(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A new request parcel that starts with the interface token. */
    public final Parcel b_() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Sends the request under the given code and rethrows a remote exception from the reply. */
    public final void zzc(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
