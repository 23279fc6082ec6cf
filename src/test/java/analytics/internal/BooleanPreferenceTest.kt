/*
 * Checks that BooleanPreference reads its SharedPreferences key once and caches the value, and
 * that a write goes straight to the preferences without filling that cache.
 */
package analytics.internal

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BooleanPreferenceTest {
    private val storage = StorageHelper(RuntimeEnvironment.getApplication())
    private val preference = BooleanPreference(storage, "k", true)

    @Test
    fun getValueReadsOnceThenCaches() {
        assertTrue(preference.value)
        storage.preferences.edit().putBoolean("k", false).commit()
        // Still true although the stored value is now false: the first read was cached.
        assertTrue(preference.value)
    }

    @Test
    fun setValueWritesAndFirstGetStillReadsPreferences() {
        preference.value = false
        assertFalse(storage.preferences.getBoolean("k", true))
        storage.preferences.edit().putBoolean("k", true).commit()
        // The earlier write did not fill the cache, so this first read sees the true stored after
        // it.
        assertTrue(preference.value)
    }
}
