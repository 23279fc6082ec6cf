/*
 * Feeds DeepLinkCallback.onNetworkResponse status codes, bodies and errors and checks the last log
 * line, the deep_link_fetched flag, the recorded campaign events and the deep link broadcast; it
 * also checks which component getters demand a non-null component from the MeasurementContext.
 */
package analytics.internal

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.Log
import java.io.IOException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DeepLinkCallbackTest {
    private val context = RuntimeEnvironment.getApplication()
    private val app = MeasurementContext(context)
    private val callback = DeepLinkCallback(app, 1)
    private val prefs = app.storage.preferences

    /**
     * Sends the body with an empty URL and no headers, then returns the last log under the
     * "analytics" tag as "priority message", or an empty string when nothing was logged.
     */
    private fun respond(body: String, status: Int = 200, error: Throwable? = null): String {
        callback.onNetworkResponse("", status, error, body.toByteArray(), emptyMap())
        return ShadowLog.getLogsForTag("analytics").lastOrNull()?.let { "${it.type} ${it.msg}" }.orEmpty()
    }

    @Test
    fun outcomesAreLoggedAndSuccessMarksFetched() {
        // Each row pairs a status and body with the log line it must start with: only 500 leaves
        // the fetched flag unset, while an empty body, a body without a deep link, unparseable
        // JSON and a link that no activity resolves each still mark the link as fetched.
        for ((status, body, log) in listOf(
            Triple(500, "{}", "${Log.WARN} Network Request for Deferred Deep Link failed. response, exception: 500, null"),
            Triple(204, "", "${Log.INFO} Deferred Deep Link response empty."),
            Triple(304, """{"gclid":"g"}""", "${Log.INFO} Deferred Deep Link is empty."),
            Triple(200, "{bad", "${Log.ERROR} Failed to parse the Deferred Deep Link response. exception: org.json.JSONException"),
            Triple(200, """{"deeplink":"app://x","gclid":"g"}""", "${Log.WARN} Deferred Deep Link validation failed. gclid, gbraid, deep link: g, , app://x"))) {
            // Clearing the preferences first makes each row's fetched flag depend on that row
            // alone.
            prefs.edit().clear().commit()
            assertTrue(respond(body, status).startsWith(log))
            assertEquals(status != 500, prefs.getBoolean("deep_link_fetched", false))
        }
        // A passed exception is reported as a failure even with status 200, ending the message
        // with the status and the exception.
        assertTrue(respond("{}", 200, IOException("down")).endsWith("200, java.io.IOException: down"))
    }

    @Test
    fun resolvedLinkRecordsCampaignEventAndBroadcastsOnce() {
        val events = mutableListOf<String>()
        app.eventRecorder.sinks.add { origin, name, params, _ -> events += "$origin $name $params" }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://x")), ResolveInfo())
        val body = """{"deeplink":"app://x","gbraid":"b","gad_source":"1","timestamp":5}"""
        // Both responses log nothing and each records an "auto" _cmp event with gbraid,
        // gad_source, source _cis=ddp and an empty gclid, but the deep link broadcast goes out
        // only once.
        assertEquals("", respond(body) + respond(body))
        assertEquals(List(2) { "auto _cmp Bundle[{gbraid=b, _cis=ddp, gclid=, gad_source=1}]" }, events)
        assertEquals(1, shadowOf(context).broadcastIntents.count { it.action == "android.google.analytics.action.DEEPLINK_ACTION" })
    }

    @Test
    fun checkedGettersNeedTheirComponentsUncheckedOnesDoNot() {
        callback.scheduleUpload()
        assertTrue(app.uploadScheduler.uploadPending)
        // With these components removed, each checked getter throws IllegalStateException, while
        // context, clock and appInfo are read without a check and simply return what the context
        // holds.
        app.logger = null; app.storage = null; app.deepLinkValidator = null; app.uploadScheduler = null
        listOf({ callback.logger }, { callback.storage }, { callback.deepLinkValidator }, { callback.uploadScheduler })
            .forEach { assertThrows(IllegalStateException::class.java) { it() } }
        assertSame(context, callback.context); assertNull(callback.clock); assertNull(callback.appInfo)
        assertThrows(NullPointerException::class.java) { DeepLinkCallback(null, 1) }
    }
}
