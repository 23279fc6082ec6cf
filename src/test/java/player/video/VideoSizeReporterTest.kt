/*
 * Checks the single event that VideoSizeReporter sends once the player reaches state 3
 * (Player.STATE_READY), across several rotations and SDK levels. The report helper patches
 * Build.VERSION.SDK_INT and builds a player whose width is twice its height and whose duration is
 * 5. It restores SDK_INT to 35 in a finally block, so a failing call cannot leak the patched level
 * into later tests.
 */
package player.video

import android.os.Build
import androidx.media3.exoplayer.ExoPlayerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VideoSizeReporterTest {
    private fun report(height: Int, rotation: Int?, sdk: Int = 35): List<Any?> {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        val player = ExoPlayerImpl().apply { videoSize = androidx.media3.common.VideoSize(height * 2, height); duration = 5 }
        player.videoFormat = rotation?.let { mediacommon.Format().apply { rotationDegrees = it } }
        val events = mutableListOf<Map<String, Any>>()
        try {
            VideoSizeReporter(player, videoplayer.VideoPlayerEventCallbacks { events += it }, false).onPlaybackStateChanged(3)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // single() fails unless exactly one event was sent, and the fields come back in a fixed
        // order so they can be compared in one assertion.
        return events.single().let { listOf(it["event"], it["width"], it["height"], it["rotationDegrees"], it["duration"]) }
    }

    @Test
    fun readyPlayerReportsSizeRotationAndDuration() {
        // With height 4 the player is 8 by 4. Rotation 90 swaps the reported width and height and
        // 180 keeps them. Rotation 45 is reported as 0 and unswapped, and on SDK 28 rotation 90 is
        // neither swapped nor reported.
        assertEquals(listOf("initialized", 4, 8, 90, 5L), report(4, 90))
        assertEquals(listOf("initialized", 8, 4, 180, 5L), report(4, 180))
        assertEquals(listOf("initialized", 8, 4, 0, 5L), report(4, 45))
        assertEquals(listOf("initialized", 0, 0, 0, 5L), report(0, null))
        assertEquals(listOf("initialized", 8, 4, 0, 5L), report(4, 90, sdk = 28))
    }

    @Test(expected = NullPointerException::class)
    fun knownSizeWithoutFormatThrows() {
        // A nonzero size with no video format makes the reporter throw, while size 0 with no
        // format reports zeros.
        report(4, null)
    }
}
