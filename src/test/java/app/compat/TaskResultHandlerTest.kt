/*
 * Defines the shared recording fixtures and uses them to test TaskResultHandler. listener and
 * fired record the listener calls each event makes. Rec records channel replies and auth results
 * in order. replies, failed and tasks are the shared inputs and expected records that the other
 * tests compare against.
 */
package app.compat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import snapshot.SnapshotApi

internal val L = PlaybackEventListener::class.java

/**
 * Records the method name and then each argument. An EventSet is recorded as its time under flag
 * 4, or as the set itself when there is no such time.
 */
internal fun listener(got: MutableList<Any?>) = java.lang.reflect.Proxy.newProxyInstance(L.classLoader, arrayOf(L)) { _, m, a ->
    got.add(m.name); a?.forEach { got.add((it as? PlaybackEventListener.EventSet)?.eventTimes?.get(4) ?: it) } } as PlaybackEventListener

/**
 * Runs each event against a fresh recording listener. Each event's calls are joined with commas,
 * and the events are joined with spaces.
 */
internal fun fired(vararg events: Any) = events.joinToString(" ") { e -> mutableListOf<Any?>().also { (e as androidx.media3.common.util.ListenerSet.Event<Any?>).invoke(listener(it)) }.joinToString(",") }

/**
 * Records replies in order. An error is recorded as its code, message and details run together, so
 * "c", "m" and "d" become "cmd".
 */
internal class Rec(val got: MutableList<Any?> = mutableListOf()) : SnapshotApi.VoidReply, SnapshotApi.ResultReply {
    override fun onEmpty() { got.add("ok") }
    override fun onValue(value: SnapshotApi.ResultValue) { got.add(value) }
    override fun onResult(error: SnapshotApi.FlutterError) { got.add(error.code + error.message + error.details) }
    /**
     * Builds an auth callback that adds whatever it gets to the same list.
     */
    fun auth() = auth.AuthResultCallback(ArrayList(), { got.add(it) })
}

/**
 * The three reply shapes are a one-element success list, a three-part error list, and a bare value
 * that is not a list.
 */
internal val replies = listOf(listOf(1), listOf("c", "m", "d"), "x")
/**
 * These are the records Rec makes for the second and third replies.
 */
internal val failed = listOf("cmd", "channel-errorUnable to establish connection on channel: 'ch'.")
/**
 * One task succeeds with 1, and the other fails with the message "no".
 */
internal val tasks = listOf(com.google.android.gms.tasks.Tasks.forResult<Any>(1), com.google.android.gms.tasks.Tasks.forException(Exception("no")))

@RunWith(RobolectricTestRunner::class)
class TaskResultHandlerTest {
    @Test
    fun jobs() {
        val rec = Rec()
        for (r in replies) TaskResultHandler(0, rec, "ch").accept(r)
        // The success records a list holding a map with user "u" and a null credential. The
        // failure records "unknown", "no" and null.
        for (t in tasks) TaskResultHandler(0, rec.auth(), authresult.FirebaseAuthResult("u", null)).onComplete(t)
        assertEquals(listOf("ok") + failed + listOf(listOf(mapOf("user" to "u", "credential" to null)), listOf("unknown", "no", null), 5), rec.got + TaskResultHandler(0, holders.ValueHolder { 5 }, null).get())
        // Index 0 calls onMediaItemRemoved and index 3 calls onPlaybackSynced, each with no
        // arguments.
        assertEquals("onMediaItemRemoved onPlaybackSynced", fired(TaskResultHandler(0, null, null), TaskResultHandler(3, null, null)))
    }
}
