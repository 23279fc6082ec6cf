package app.compat

import com.google.firebase.messaging.y_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyRetentionWriterTest {
    @Test
    fun onSuccessKeepsTheProxyRetentionSettingAndInvoke() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val kept = { retain: Boolean -> y_2.b(context, null, retain).let { y_2.a(context).getBoolean("proxy_retention", !retain) } }
        assertEquals(listOf(true, false), listOf(kept(true), kept(false)))
        assertEquals("onSessionDestroyed", fired(ProxyRetentionWriter(null, false)))
    }
}
