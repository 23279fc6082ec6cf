/*
 * Tests the listener-event dispatchers, EventSet and EventTimeInfo. A table pairs each dispatcher
 * with the listener calls it must make, and a reflective proxy records those calls. The EventSet
 * tests check which times are copied for the set's flags, and that a flag without a time throws.
 * The EventTimeInfo tests check that equality depends on all ten fields.
 */
package app.compat

import android.util.SparseArray
import app.compat.PlaybackEventListener.EventSet
import app.compat.PlaybackEventListener.EventTimeInfo
import java.io.IOException
import java.lang.reflect.Proxy
import media.MediaEntry
import media.TrackFormat
import mediacommon.FlagSet
import mediacommon.Timeline
import mediasource.MediaSource.MediaPeriodId
import androidx.media3.common.util.ListenerSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.ConcatenatedTimeline
import playback.ReuseEvaluation
import source.LoadData
import source.LoadInfo

@RunWith(RobolectricTestRunner::class)
class PlaybackEventListenerTest {
    /**
     * Shared by every default event time, so that two default times compare equal.
     */
    private val tl = Timeline()
    private val id = MediaPeriodId()

    /** An event time; field k (0..9) differs from the default one. */
    private fun time(k: Int = -1, tl: Timeline = this.tl) = EventTimeInfo(
        if (k == 0) 9 else 1, if (k == 1) ConcatenatedTimeline() else tl, if (k == 2) 9 else 2, if (k == 3) MediaPeriodId() else id,
        if (k == 4) 9 else 3, if (k == 5) Timeline().apply { periods[0] = 0L } else tl, if (k == 6) 9 else 4, if (k == 7) MediaPeriodId() else id,
        if (k == 8) 9 else 5, if (k == 9) 9 else 6)

    /**
     * Each event runs against its own fresh proxy, so the records of one row never mix with
     * another.
     */
    @Test
    fun eachDispatcherCallsItsListenerMethodsInOrder() {
        val t = time()
        val data = LoadData()
        // Each entry is a method name followed by its arguments. TrackPlayedDispatcher(t, 3, 40,
        // 99) records t, 3 and 40L but never 99. ShuffleModeDispatcher must call onPlaybackSkipped
        // before onShuffleModeChanged(2).
        val table = listOf(
            CuesUpdatedDispatcher(t, Any(), 5) to listOf(listOf("onCuesUpdated")),
            ShuffleModeDispatcher(2, null, null, t) to listOf(listOf("onPlaybackSkipped"), listOf("onShuffleModeChanged", 2)),
            TrackPlayedDispatcher(t, 3, 40, 99) to listOf(listOf("onTrackPlayed", t, 3, 40L)),
            SessionErrorDispatcher(t, null, 0) to listOf(listOf("onPlaybackAborted")),
            SessionErrorDispatcher(t, null, 1) to listOf(listOf("onSessionStopped")),
            SelectorCallback(t, 0) to listOf(listOf("onMuteToggled")),
            SelectorCallback(t, -1) to listOf(listOf("onPlaybackEnded")),
            LoadErrorTask(t, LoadInfo(), data, IOException(), true) to listOf(listOf("onMediaItemAdded", data)),
            TransparencyModes(1, t, true) to listOf(listOf("onLoadingStarted")),
            ConversionHelper(t, MediaEntry(), 0) to listOf(listOf("onTrackStopped")),
            DensityConversions(t, 1f) to listOf(listOf("onPauseRequested")),
            EnumNameResolver(t, TrackFormat(), ReuseEvaluation()) to listOf(listOf("onSeekBackRequested")),
            EventInsertTask(null, null, null) to listOf(listOf("onVolumeDown")),
            GraphCommitTask(null, null, null) to listOf(listOf("onPlaybackStalled")),
            EventCleanupTask(null, null, null) to listOf(listOf("onAudioFocusGained")),
            EventPurgeTask(null, 0) to listOf(listOf("onQueueCleared")),
            EventCursorReader(null, null, null) to listOf(listOf("onSessionReleased")),
        )
        for ((event, expected) in table) {
            val calls = mutableListOf<List<Any?>>()
            // A method without parameters receives args as null, so an empty array is used in its
            // place.
            val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackEventListener::class.java)) { _, m, args ->
                calls.add(listOf(m.name) + (args ?: arrayOf()))
                // The proxy returns null, which a void listener method accepts.
                null
            }
            @Suppress("UNCHECKED_CAST")
            (event as ListenerSet.Event<Any?>).invoke(listener)
            // The dispatcher's class name is the failure message, so a failing row can be
            // identified.
            assertEquals(event.javaClass.simpleName, expected, calls)
        }
    }

    @Test
    fun eventSetCopiesTimesInFlagOrderAndReadsFlagBits() {
        // time(0) and time(2) each differ from the default time in one field, so they are told
        // apart from it and from each other.
        val (a, b) = time(0) to time(2)
        // The times are inserted out of key order, and a time is added under key 9, which is not
        // one of the flags.
        val times = SparseArray<EventTimeInfo>().apply { put(7, b); put(3, a); put(9, time()) }
        val set = EventSet(media.Flags(7, 3), times)
        // The set keeps only the flagged keys 3 and 7, in ascending order, with the same time
        // objects. The entry under key 9 is dropped.
        assertEquals(listOf(3 to a, 7 to b), (0 until set.eventTimes.size()).map { set.eventTimes.keyAt(it) to set.eventTimes.valueAt(it) })
        assertTrue(set.containsEvent(7))
        // 9 had a time in the source array but is not a flag, so containsEvent(9) is false.
        assertFalse(set.containsEvent(9))
    }

    @Test(expected = NullPointerException::class)
    fun eventSetWithoutTimeForAFlagThrows() {
        // Flag 4 has no time in the empty array, so building the set throws NullPointerException.
        EventSet(FlagSet(4), SparseArray())
    }

    @Test
    fun eventTimeInfoComparesAllTenFields() {
        // Two separate Timeline instances in otherwise identical times compare equal, so timelines
        // are compared by value.
        assertEquals(time(), time(tl = Timeline()))
        assertEquals(time().hashCode(), time().hashCode())
        // Changing any single field breaks equality. This includes using a concatenated timeline,
        // or a timeline whose first period entry is set.
        for (k in 0..9) assertNotEquals(time(), time(k))
    }
}
