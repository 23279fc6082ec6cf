/*
 * Tests MultiActionHandler, where the integer first argument picks which behaviour runs. This file
 * also defines helpers that other tests reuse: a6Events records listener calls, complete feeds
 * tasks to a completion listener, and reloads drives a user-reload handler with the shared tasks
 * and compares the result against reloaded.
 */
package app.compat

import auth.GeneratedAndroidFirebaseAuth
import com.google.android.gms.tasks.Task
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

/**
 * Runs each event against a proxy listener that records the method name and then its arguments.
 * Each event's record is joined with commas, and the events are joined with spaces.
 */
internal fun a6Events(vararg events: androidx.media3.common.util.ListenerSet.Event<Any?>) = events.joinToString(" ") { e ->
    mutableListOf<Any?>().also { got -> e.invoke(java.lang.reflect.Proxy.newProxyInstance(L.classLoader, arrayOf(PlaybackEventListener::class.java)) { _, m, a -> got.add(m.name); a?.let(got::addAll) }) }.joinToString(",") }

@Suppress("UNCHECKED_CAST")
internal fun Any.complete(vararg t: Task<*>) = t.forEach { (this as com.google.android.gms.tasks.OnCompleteListener<Any?>).onComplete(it as Task<Any?>) }

/**
 * For each shared task (one success, one failure), builds a handler from user "u" and a Result
 * that records what it gets, then completes the handler with that task.
 */
internal fun reloads(handler: (com.google.firebase.auth.FirebaseUser, GeneratedAndroidFirebaseAuth.Result) -> Any) = mutableListOf<Any?>().also { got ->
    tasks.forEach { handler(com.google.firebase.auth.FirebaseUser(null, "u"), GeneratedAndroidFirebaseAuth.Result { r -> got.add(r) }).complete(it) } }

/**
 * The success gives a list holding "u" and an empty list. The failure gives "unknown", the
 * exception message "no", and null.
 */
internal val reloaded = listOf(listOf(listOf("u", listOf<String>())), listOf("unknown", "no", null))

@RunWith(RobolectricTestRunner::class)
class MultiActionHandlerTest {
    @Test
    fun jobs() {
        val task = mlmodel.ModelStore.Task("uc", 1, "uri")
        val model = mlmodel.Model(mapOf())
        MultiActionHandler(3, task, model).onDownloaded(java.io.File("a"))
        // The hook clears itself when it runs. After the second download, onPostExecute being null
        // shows that the hook ran.
        task.onPostExecute = Runnable { task.onPostExecute = null }
        MultiActionHandler(3, task, model).onDownloaded(java.io.File("b"))
        val sources = mediasource.MediaSource.MediaSourceFactory(getApplication())
        val video = object : videoplayer.PlayerFactory() { override fun createMediaSourceFactory(context: android.content.Context) = sources }
        // For index 0, get() builds a player whose mediaSourceFactory is the one returned by the
        // overridden createMediaSourceFactory.
        assertEquals(listOf(model, "b", null, sources), listOf(task.model, task.ruleFile!!.name, task.onPostExecute, MultiActionHandler(0, getApplication(), video).get().mediaSourceFactory))
        // Indexes 0, 1 and 2 each call a different listener method, with no arguments.
        assertEquals("j0 J0 s0", a6Events(MultiActionHandler(0, null, null), MultiActionHandler(1, null, null), MultiActionHandler(2, null, null)))
        assertEquals(reloaded, reloads { u, r -> MultiActionHandler(0, u, r) })
    }
}
