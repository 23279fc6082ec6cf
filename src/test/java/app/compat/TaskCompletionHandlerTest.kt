/*
 * Tests TaskCompletionHandler in the roles chosen by its first argument. These are channel
 * replies, subtitle extractor creation, deferred callbacks, payload checks on the store, listener
 * firing, a shake-triggered session check, task completion on a method channel, and user reloads.
 */
package app.compat

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.text.SubtitleExtractor
import com.google.android.gms.tasks.Tasks.forException
import com.google.firebase.database.DatabaseException
import io.flutter.plugins.firebase.database.FlutterFirebaseDatabaseException
import mediacommon.Format
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import subtitles.CueParser
import graph.GraphRequestConfig

@RunWith(RobolectricTestRunner::class)
class TaskCompletionHandlerTest {
    @Test
    fun jobs() {
        val rec = Rec()
        // Index 0 decodes the shared replies into the same records as the other reply tests.
        for (r in replies) TaskCompletionHandler(0, rec, "ch").reply(r)
        val format = Format()
        // The factory supports only this exact format instance, because it compares by identity.
        val parsers = DefaultMediaSourceFactory(object : CueParser.Factory { override fun supportsFormat(f: Format?) = f === format; override fun create(f: Format?) = CueParser() })
        val h = TaskCompletionHandler(0, parsers, format)
        // withConfig and withFlag return the same handler. A supported format gives a
        // SubtitleExtractor. A null format gives the unknown-subtitles extractor.
        val got = mutableListOf<Any?>(h.withConfig(null).withFlag(true) === h, h.createComponents()[0] is SubtitleExtractor, TaskCompletionHandler(0, parsers, null).getComponentsFor(null, null)[0] is DefaultMediaSourceFactory.UnknownSubtitlesExtractor)
        // Setting the provider runs the first callback and then the second, adding 1 and then 2.
        deferred.DeferredProvider().apply { whenAvailable(TaskCompletionHandler(0, deferred.DeferredProvider.ProviderCallback { got.add(1) }, deferred.DeferredProvider.ProviderCallback { got.add(2) })) }.set { 5 }
        val store = store()
        val c = { n: String -> transport.TransportContext(n, delivery.Priority.DEFAULT, null) }
        store.save(c("b"), event("t", byteArrayOf(1)))
        // insertPayload is true for context b, which has a saved event, and false for d, which has
        // none.
        assertEquals(listOf("ok") + failed + listOf(true, true, true, 1, 2, true, false), rec.got + got + listOf("b", "d").map { store.insertPayload(c(it)) })
        val f = Format()
        // Index 0 makes a call with no arguments. Index 1 passes the format it was built with as
        // its only argument.
        assertEquals("l0 b,$f", a6Events(TaskCompletionHandler(0, null, null), TaskCompletionHandler(1, null, f)))
    }

    /**
     * Two shakes in a row send one session-check request. The responder blocks on the latch, so
     * the second shake arrives while the first check is still running.
     */
    @Test
    fun onShakeQueuesOneSessionCheck() {
        val app = org.robolectric.RuntimeEnvironment.getApplication().also { sdk.AppContextProvider.initialize(it, "app") }
        // Turns on the auto-event-setup setting before the shakes.
        app.getSharedPreferences("com.facebook.sdk.USER_SETTINGS", 0).edit().putBoolean("auto_event_setup_enabled", true).commit()
        val served = java.util.concurrent.CountDownLatch(1)
        val flags = mutableListOf<Any>()
        // The responder records the requested path and whether a check was running at that moment,
        // then waits until the latch is released.
        GraphRequestConfig.responder = { path, _ -> flags.add(path to indexing.AppIndexing.isCheckingSession); served.await(); null }
        repeat(2) { TaskCompletionHandler(0, settings.AppSettings(null, null, true), "42").onShake() }
        served.countDown()
        // Polls up to 500 times, 10 ms apart, for the running check to finish.
        repeat(500) { if (indexing.AppIndexing.isCheckingSession) Thread.sleep(10) }
        // The responder is a global, so it is cleared to keep it from leaking into other tests.
        GraphRequestConfig.responder = null
        assertEquals(listOf("42/app_indexing_session" to true, false), flags + indexing.AppIndexing.isCheckingSession)
    }

    @Test
    fun completions() {
        val got = mutableListOf<Any?>()
        val result = object : channels.MethodChannel.Result {
            override fun success(result: Any?) { got.add(result) }
            override fun error(details: Any?, code: String?, message: String?) { got.add("$code $message ${(details as Map<*, *>)["code"]}") }
            override fun notImplemented() {}
        }
        // For method "get": the success replies 1, and a plain exception gives code unknown with
        // message "no". A FlutterFirebaseDatabaseException keeps its code c, its message m, and c
        // as the details code. A DatabaseException maps to user-code-exception.
        TaskCompletionHandler(8, result, channels.MethodCall("get")).complete(*tasks.toTypedArray(), forException<Any>(FlutterFirebaseDatabaseException("c", "m")), forException<Any>(DatabaseException("db")))
        // Index 9 replies 1 for the success, and gives code firebase_messaging with details code
        // unknown for the failure.
        TaskCompletionHandler(9, null, result).complete(*tasks.toTypedArray())
        assertEquals(listOf(1, "unknown no unknown", "c m c", "user-code-exception db user-code-exception", 1, "firebase_messaging no unknown"), got)
        // Index 7 reloads users exactly as MultiActionHandler does at index 0.
        assertEquals(reloaded, reloads { u, r -> TaskCompletionHandler(7, u, r) })
    }
}
