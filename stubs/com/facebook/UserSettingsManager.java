// Stand-in for the analytics/ads SDK's user settings manager: the codeless-setup setting, read by
// initializeIfNotInitialized() from the SDK's settings preferences.
package com.facebook;

public final class UserSettingsManager {
    public static final UserSettingsManager INSTANCE = new UserSettingsManager();
    public static final UserSetting codelessSetupEnabled = new UserSetting();

    public void initializeIfNotInitialized() {
        codelessSetupEnabled.value = sdk.AppContextProvider.getContext().getSharedPreferences("com.facebook.sdk.USER_SETTINGS", 0)
                .getBoolean("auto_event_setup_enabled", false);
    }

    public static final class UserSetting {
        volatile boolean value;

        public boolean getValue() {
            return value;
        }
    }
}
