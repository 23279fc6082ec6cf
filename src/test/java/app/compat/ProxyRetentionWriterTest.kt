/*
 * Checks that setProxyRetention writes the retention flag for both true and false, and that
 * getPreference reads the same value back. The test also checks which listener method a
 * ProxyRetentionWriter fires.
 */
package app.compat

import com.google.firebase.messaging.ProxyNotificationPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyRetentionWriterTest {
    @Test
    fun onSuccessKeepsTheProxyRetentionSettingAndInvoke() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The getBoolean default is the opposite of the written value, so the check fails if the
        // value was never written.
        val kept = { retain: Boolean -> ProxyNotificationPreferences.setProxyRetention(context, null, retain).let { ProxyNotificationPreferences.getPreference(context).getBoolean("proxy_retention", !retain) } }
        assertEquals(listOf(true, false), listOf(kept(true), kept(false)))
        // With a null event time and false, the writer calls onSessionDestroyed with no arguments.
        assertEquals("onSessionDestroyed", fired(ProxyRetentionWriter(null, false)))
    }
}
