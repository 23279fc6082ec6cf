/*
 * Tests loading a batch of events through a channel holder, and TaskCallbackAdapter in several
 * roles chosen by its first argument. Those roles are firing listener events through a collector,
 * building labeled text candidates, formatting a UUID, forwarding an auth reply, completing a
 * service task, and reporting sign-in results.
 */
package app.compat

import delivery.Priority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.AuthSetPersistenceHost
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class TaskCallbackAdapterTest {
    @Test
    fun uploaderLoadsABatchToppedUpByPriorityWithMetadata() {
        val store = eventstore.SqliteEventStore(android.database.sqlite.SQLiteDatabase.create(null), eventstore.SizeLimits(1 shl 20, 4, 3)) { 0 }
        // This saves four events under backend b, with priorities HIGHEST, VERY_LOW, DEFAULT and
        // VERY_LOW, and with each priority's name as both the transport name and the metadata
        // value.
        for (p in listOf(Priority.HIGHEST, Priority.VERY_LOW, Priority.DEFAULT, Priority.VERY_LOW)) store.save(TransportContext("b", p, null), event("$p", byteArrayOf(1), meta = mapOf("k" to "$p")))
        val load = { b: String -> scheduling.ChannelHolder(store).loadBatch(TransportContext(b, Priority.HIGHEST, null)).map { (it.event as transport.EventEnvelope).run { transportName + metadata } } }
        // A load for b returns three events, ordered HIGHEST, DEFAULT, VERY_LOW, each with its
        // metadata. A load for x returns nothing.
        assertEquals(listOf("HIGHEST{k=HIGHEST}", "DEFAULT{k=DEFAULT}", "VERY_LOW{k=VERY_LOW}"), load("b") + load("x"))
    }

    @Test
    fun jobs() {
        val got = mutableListOf<Any?>()
        val player = object : media.MediaPlayerListener {}
        val t = PlaybackEventListener.EventTimeInfo(1, null, 0, null, 0, null, 0, null, 0, 0)
        // The collector makes the adapter's call, onSeekForwardRequested, and then onTracksChanged
        // with the player and an event set. The listener helper records that set as its time under
        // flag 4, which is t.
        EventCollector(player).apply { listeners += listener(got) }.sendEvent(t, 4, TaskCallbackAdapter(0, null, null))
        val text = TaskCallbackAdapter(0, selection.DefaultSelector.Parameters(), "de").createTrackGroups(2, media.FormatGroup(null, null), intArrayOf(4, 5))
        // Renderer 2 with supports 4 and 5 gives "204de" and "215de": renderer index, track index,
        // support and then the language.
        got += text.joinToString { (it as selection.DefaultSelector.LabeledCandidate).run { "$rendererIndex$trackIndex$support$language" } }
        // UUID(0, 2) formats as 32 hex digits without dashes, which is 31 zeros and then 2.
        got += TaskCallbackAdapter(0, device.IdProvider.INSTANCE, java.util.UUID(0, 2)).formatUuid()
        val localAuth = persistence.AuthPersistenceStore().apply { authInProgress.set(true) }
        val outcome = object : AuthSetPersistenceHost.Reply {}
        // Of the two forwards, only one delivery of outcome appears in the expected list, and
        // authInProgress ends false.
        repeat(2) { TaskCallbackAdapter(8, localAuth, AuthSetPersistenceHost.Request { got.add(it) }).forward(outcome) }
        val service = com.google.firebase.messaging.EnhancedIntentService().apply { runningTasks = 1 }
        // Completing the service with the successful task leaves one entry in finished and sets
        // stopped.
        TaskCallbackAdapter(6, service, null).onComplete(tasks[0])
        got.addAll(listOf(localAuth.authInProgress.get(), service.finished.size, service.stopped))
        // The success records a map of providerId, signInMethod and accessToken. The failure
        // records "unknown", "no" and null.
        for (task in tasks) TaskCallbackAdapter(0, Rec(got).auth(), signin.SignInResult("p", "m", "t")).onComplete(task)
        assertEquals(listOf("onSeekForwardRequested", "onTracksChanged", player, t, "204de, 215de", "0".repeat(31) + "2", outcome, false, 1, true,
            listOf(mapOf("providerId" to "p", "signInMethod" to "m", "accessToken" to "t")), listOf("unknown", "no", null)), got)
    }
}
