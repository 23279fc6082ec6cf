// Stand-in for the Maps SDK's remote UI settings delegate: one setting, read across the binder.
package mapsdelegate;

import android.os.RemoteException;

public interface UiSettingsDelegate {
    boolean isEnabled() throws RemoteException;

    default boolean isSettingEnabled() throws RemoteException {
        return isEnabled();
    }
}
