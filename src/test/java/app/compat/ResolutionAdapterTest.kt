/*
 * Tests ResolutionAdapter in three roles, chosen by its first argument: building sized candidates
 * against a viewport, formatting a UUID-like string, and firing listener methods.
 */
package app.compat

import media.StreamFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selection.DefaultSelector

@RunWith(RobolectricTestRunner::class)
class ResolutionAdapterTest {
    @Test
    fun jobs() {
        // Two formats have known sizes, and the third has width and height -1.
        val group = media.FormatGroup(StreamFormat(720, 1280), StreamFormat(405, 720), StreamFormat(-1, -1))
        // Each candidate prints as withinViewport, support and mixedMimeSupport run together.
        // Support comes from the per-format array 4, 5, 6, and mixedMimeSupport is the 9 in the
        // second array.
        fun fit(width: Int, turn: Boolean) = ResolutionAdapter(0, DefaultSelector.Parameters().apply { viewportWidth = width; viewportHeight = 720; viewportOrientationMayChange = turn }, intArrayOf(0, 9))
            .createTrackGroups(1, group, intArrayOf(4, 5, 6)).joinToString { (it as DefaultSelector.SizedCandidate).run { "$withinViewport$support$mixedMimeSupport" } }
        // With a 1280x720 viewport that cannot turn, only the 720x1280 format is outside it.
        // Allowing a turn brings it inside. The unknown-size format counts as inside only when the
        // width is Int.MAX_VALUE.
        assertEquals(listOf("false49, true59, false69", "true49, true59, false69", "true49, true59, true69"), listOf(fit(1280, false), fit(1280, true), fit(Int.MAX_VALUE, true)))
        // "0000-0000" formats to 32 zeros, while "ab-12" only loses its dash.
        assertEquals(listOf("0".repeat(32), "ab12"), listOf("0000-0000", "ab-12").map { ResolutionAdapter(0, device.IdProvider.INSTANCE, it).formatUuid() })
        assertEquals("onTrackLoadFailed onRepeatModeChanged onSessionPaused", fired(ResolutionAdapter(0, null, null), ResolutionAdapter(1, null, null), ResolutionAdapter(5, null, null)))
    }
}
