// Stand-in for the analytics/ads SDK's user settings (obfuscated name q0_2): the codeless-setup switch (h),
// read by e() from the SDK's settings preferences.
package gb;

public final class q0_2 {
    public static final q0_2 a = new q0_2();
    public static final Setting h = new Setting();

    public void e() {
        h.value = sdk.AppContextProvider.getContext().getSharedPreferences("com.facebook.sdk.USER_SETTINGS", 0)
                .getBoolean("auto_event_setup_enabled", false);
    }

    public static final class Setting {
        volatile boolean value;

        public boolean a() {
            return value;
        }
    }
}
