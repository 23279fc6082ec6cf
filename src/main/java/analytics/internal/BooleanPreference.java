/*
 * Wraps one boolean stored under a fixed key in the StorageHelper's SharedPreferences. The first
 * getValue reads the preference, with the default if it is absent, and caches it, and later reads
 * return the cache.
 */
package analytics.internal;

import android.content.SharedPreferences;

/**
 * Helper class to get/set preference value
 */
public final class BooleanPreference {
    public final StorageHelper storage;
    public final String key;
    public final boolean defaultValue;
    public boolean valueLoaded;
    public boolean cachedValue;

    public BooleanPreference(StorageHelper storage, String key, boolean defaultValue) {
        this.storage = storage;
        // Rejects a null or empty key before the preference is ever used.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * apply() writes asynchronously; the cache is updated at once, but valueLoaded is not set, so
     * a first getValue afterwards still reads the preference.
     */
    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        editor.putBoolean(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }

    public final boolean getValue() {
        if (!this.valueLoaded) {
            this.valueLoaded = true;
            this.cachedValue = this.storage.getPreferences().getBoolean(this.key, this.defaultValue);
        }

        return this.cachedValue;
    }
}
