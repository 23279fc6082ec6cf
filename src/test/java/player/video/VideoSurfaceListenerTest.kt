/*
 * Exercises VideoSurfaceListener against a fake SurfaceProducer, which logs each setCallback
 * argument and each release call into calls, and a player supplied through a lambda. Building the
 * listener in the field initializer already registers it as the producer's callback, hands the
 * producer's surface to the player and attaches a player listener. Each test therefore starts from
 * that state.
 */
package player.video

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.media3.exoplayer.ExoPlayerImpl
import io.flutter.view.TextureRegistry.SurfaceProducer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoSurfaceListenerTest {
    private val player = ExoPlayerImpl().apply { videoFormat = mediacommon.Format() }
    private val texture = Surface(SurfaceTexture(0))
    private val calls = mutableListOf<Any?>()
    private val producer = object : SurfaceProducer {
        override fun getSurface(): Surface = texture
        override fun setCallback(callback: SurfaceProducer.Callback?) { calls += callback }
        override fun release() { calls += "release" }
    }
    private val events = mutableListOf<Any>()
    private val listener = VideoSurfaceListener(videoplayer.VideoPlayerEventCallbacks { events += it }, producer, media.MediaEntry(), videoplayer.VideoPlayerOptions(), { player })

    @Test
    fun constructionRegistersCallbackAndReporterAndHandsOverSurface() {
        player.listeners.single().onPlaybackStateChanged(3)
        // Expects one callback registration, the texture set as the player's surface, and one
        // event once the attached listener sees state 3.
        assertEquals(listOf(listener, texture, 1), listOf(calls.single(), player.surface, events.size))
    }

    @Test
    fun newListenerReportsAgainOnlyWithoutSavedState() {
        listener.createExoPlayerEventListener(player).onPlaybackStateChanged(3)
        // A saved state suppresses the report from listeners created later, so only the first
        // onPlaybackStateChanged yields an event.
        listener.savedState = videoplayer.ExoPlayerState()
        listener.createExoPlayerEventListener(player).onPlaybackStateChanged(3)
        assertEquals(1, events.size)
    }

    @Test
    fun disposeReleasesPlayerAndProducerThenClearsCallback() {
        listener.dispose()
        assertTrue(player.released)
        // The order matters: after the registration made at construction, the producer is released
        // before its callback is cleared to null.
        assertEquals(listOf(listener, "release", null), calls)
    }
}
