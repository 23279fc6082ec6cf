package app.compat

import com.google.android.gms.tasks.Tasks.forException
import com.google.firebase.database.DatabaseException
import io.flutter.plugins.firebase.database.FlutterFirebaseDatabaseException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskCompletionHandlerTest {
    @Test
    fun jobs() {
        val rec = Rec()
        for (r in replies) TaskCompletionHandler(0, rec, "ch").reply(r)
        val format = s5.o_2()
        val parsers = o6.p_2(object : t7.o_2.a_2 { override fun a(f: s5.o_2?) = f === format; override fun c(f: s5.o_2?) = t7.o_2() })
        val h = TaskCompletionHandler(0, parsers, format)
        val got = mutableListOf<Any?>(h.b(null).i(true) === h, h.c()[0] is t7.l_2, TaskCompletionHandler(0, parsers, null).j(null, null)[0] is o6.p_2.b_2)
        deferred.DeferredProvider().apply { whenAvailable(TaskCompletionHandler(0, deferred.DeferredProvider.ProviderCallback { got.add(1) }, deferred.DeferredProvider.ProviderCallback { got.add(2) })) }.set { 5 }
        val store = store()
        val c = { n: String -> transport.TransportContext(n, delivery.Priority.DEFAULT, null) }
        store.save(c("b"), event("t", byteArrayOf(1)))
        assertEquals(listOf("ok") + failed + listOf(true, true, true, 1, 2, true, false), rec.got + got + listOf("b", "d").map { store.insertPayload(c(it)) })
        val f = z5.c_2()
        assertEquals("l0 b,$f", a6Events(TaskCompletionHandler(0, null, null), TaskCompletionHandler(1, null, f)))
    }

    @Test
    fun onShakeQueuesOneSessionCheck() {
        val app = org.robolectric.RuntimeEnvironment.getApplication().also { sdk.AppContextProvider.initialize(it, "app") }
        app.getSharedPreferences("com.facebook.sdk.USER_SETTINGS", 0).edit().putBoolean("auto_event_setup_enabled", true).commit()
        val served = java.util.concurrent.CountDownLatch(1)
        val flags = mutableListOf<Any>()
        gb.GraphRequestConfig.responder = { path, _ -> flags.add(path to kb.b_2.h); served.await(); null }
        repeat(2) { TaskCompletionHandler(0, settings.AppSettings(null, null, true), "42").d() }
        served.countDown()
        repeat(500) { if (kb.b_2.h) Thread.sleep(10) }
        gb.GraphRequestConfig.responder = null
        assertEquals(listOf("42/app_indexing_session" to true, false), flags + kb.b_2.h)
    }

    @Test
    fun completions() {
        val got = mutableListOf<Any?>()
        val result = object : channels.MethodChannel.Result {
            override fun success(result: Any?) { got.add(result) }
            override fun error(details: Any?, code: String?, message: String?) { got.add("$code $message ${(details as Map<*, *>)["code"]}") }
            override fun notImplemented() {}
        }
        TaskCompletionHandler(8, result, channels.MethodCall("get")).complete(*tasks.toTypedArray(), forException<Any>(FlutterFirebaseDatabaseException("c", "m")), forException<Any>(DatabaseException("db")))
        TaskCompletionHandler(9, null, result).complete(*tasks.toTypedArray())
        assertEquals(listOf(1, "unknown no unknown", "c m c", "user-code-exception db user-code-exception", 1, "firebase_messaging no unknown"), got)
        assertEquals(reloaded, reloads { u, r -> TaskCompletionHandler(7, u, r) })
    }
}
