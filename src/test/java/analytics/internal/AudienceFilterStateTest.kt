/*
 * Checks AudienceFilterState against a Robolectric application context: how applyFilter fills its
 * bit sets and timestamp maps from FilterResult fields, how the deduplication feature flag for the
 * audience changes its sequence timestamp lists, and how the restoring constructor adopts the
 * collections it is given.
 */
package analytics.internal

import collection.CompactMap
import java.util.BitSet
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudienceFilterStateTest {
    private val audience = AudienceContext(MeasurementContext(RuntimeEnvironment.getApplication()))
    private val state = AudienceFilterState(audience, "aud")

    /**
     * Builds a FilterResult for one filter id, leaving every field not passed as null or false,
     * and applies it to the shared state.
     */
    private fun apply(id: Int, flag: Boolean? = null, value: Boolean? = null, latest: Long? = null, seq: Long? = null, reset: Boolean = false, newSeq: Boolean = false) =
        state.applyFilter(FilterResult().also { it.filterId = id; it.flag = flag; it.value = value; it.latestTimestamp = latest; it.sequenceTimestamp = seq; it.reset = reset; it.newSequence = newSeq })

    @Test
    fun applyFilterSetsBitsForNonNullOnlyAndKeepsLatestSeconds() {
        assertTrue(state.fresh)
        state.boolValues.set(3)
        // Timestamps are kept in seconds (milliseconds divided by 1000) and only the larger
        // survives: for id 3, 1999 gives 1 and 1000 also gives 1; for id 4, 5000 gives 5 and the
        // later 2000 does not lower it.
        apply(3, flag = true, latest = 1999); apply(3, latest = 1000)
        apply(4, value = true, latest = 5000); apply(4, value = false, latest = 2000)
        assertEquals("{3} {3} {3=1, 4=5}", "${state.boolFlags} ${state.boolValues} ${state.timestamps}")
    }

    @Test
    fun sequenceTimestampsDeduplicatedOnlyWithTheFeature() {
        // The second pass sets the feature under the key "aud", the id the state was built with;
        // each pass removes list 1 at its end so the next starts empty.
        for ((dedup, expected) in listOf(false to listOf(2L, 2L, 4L, 4L), true to listOf(4L))) {
            if (dedup) audience.app.settings.audienceFeatures["aud"] = setOf(FeatureFlags.DEDUPLICATE_SEQUENCE_TIMESTAMPS)
            // Without the feature, reset drops 9 and the calls leave 2, 2, 4 and 4 (2000 and 2500
            // both round down to 2); with it, the same calls leave only 4.
            apply(1, seq = 9000); apply(1, seq = 2000, reset = true); apply(1, seq = 2500)
            apply(1, seq = 4000, newSeq = true); apply(1, seq = 4000)
            assertEquals(expected, state.timestampLists.remove(1))
        }
    }

    @Test
    fun restoringConstructorSharesStateAndListsSingleTimestamps() {
        val values = BitSet(); val timestamps = CompactMap<Int, Long>()
        // The restoring constructor uses the given BitSet and map objects directly, and turns a
        // map of single timestamps, {4=7}, into lists of one, {4=[7]}.
        val restored = AudienceFilterState(audience, "aud", null, values, BitSet(), timestamps, CompactMap<Int, Long>().apply { put(4, 7L) })
        assertFalse(restored.fresh); assertSame(values, restored.boolValues); assertSame(timestamps, restored.timestamps)
        assertEquals(mapOf(4 to listOf(7L)), restored.timestampLists)
    }
}
