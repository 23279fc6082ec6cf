/*
 * Tests ResultDispatcher in several roles, chosen by its first argument. These are channel-reply
 * decoding, reuse of token requests, checking whether a channel has pending events, deferred token
 * forwarding, value holders and listener firing. Rec records every reply, so the test can compare
 * them with one list at the end.
 */
package app.compat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultDispatcherTest {
    @Test
    fun jobs() {
        val rec = Rec()
        val v = snapshot.SnapshotApi.ResultValue()
        // In reply order, list(1) records "ok", the three-part list records its parts joined as
        // "cmd", and the bare string "x" records a channel error naming "ch".
        for (r in replies) ResultDispatcher(7, rec, "ch").accept(r)
        // Index 0 delivers the value from list(v). list(null) records a null-error, because the
        // return value must not be null.
        for (r in listOf(listOf(v), listOf(null)) + replies.drop(1)) ResultDispatcher(0, rec, "ch").accept(r)
        assertEquals(listOf("ok") + failed + v + "null-errorFlutter api returned null value for non-null return value." + failed, rec.got)
        val dedup = com.google.firebase.messaging.RequestDeduplicator()
        val source = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
        val first = dedup.getOrStartGetTokenRequest("k") { source.task }
        // The second request for key "k" gets the task that is already pending, so its factory,
        // which would throw, never runs. Once that task completes, the request map is empty.
        val again = dedup.getOrStartGetTokenRequest("k") { error("") }
        source.setResult("t")
        val store = store()
        val ctx = transport.TransportContext("b", delivery.Priority.DEFAULT, null)
        // The check returns false before any event is stored for the context, and true after the
        // save below.
        val waiting = { ResultDispatcher(2, channel.ChannelHolder(store), ctx).call() }
        val got = mutableListOf(again, first.result, dedup.getTokenRequests, waiting())
        store.save(ctx, event("t", byteArrayOf(1)))
        got += waiting()
        val d = deferred.DeferredProvider()
        d.whenAvailable(ResultDispatcher(2, com.google.common.util.concurrent.MoreExecutors.newDirectExecutorService(), tokens.MessagingTokenFetcher.Request { got.add(it) }))
        // Setting the provider runs the callback that was registered earlier, and that callback
        // forwards the token "u" into got.
        d.set { registrar.TaskRegistrar { it.onTokenChanged(tokens.TokenResult("u")) } }
        // A ValueHolder used at index 0 returns the value its lambda yields, here 5.
        assertEquals(listOf(first, "t", mapOf<Any, Any>(), false, true, "u", 5), got + ResultDispatcher(0, holders.ValueHolder { 5 }, null).get())
        assertEquals("onBufferReady onBufferDrained onPreviousRequested", fired(ResultDispatcher(0, null, null), ResultDispatcher(1, null, null), ResultDispatcher(7, null, null)))
    }
}
