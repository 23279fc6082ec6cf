/*
 * Checks static wrapper methods that apply values to platform builders. Each test builds an object
 * and reads back every value that was set. The areas covered are track-change events, playback
 * metrics, content info, job info, scroll-capture targets and view translation. Which wrapper
 * class holds which setter is fixed by these calls, not by the class names. For example,
 * DurationBuilders sets the channel count and StreamMetricsBuilders sets the height.
 */
package app.compat

import android.app.job.JobInfo
import android.content.ClipData
import android.content.ComponentName
import android.graphics.Point
import android.graphics.Rect
import android.media.metrics.PlaybackMetrics
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.ScrollCaptureCallback
import android.view.View
import android.view.autofill.AutofillId
import android.view.translation.TranslationRequestValue
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlatformWrappersTest {
    @Test
    fun trackChangeSetters() {
        // newBuilder(2) sets the track type, which is the first value checked below.
        val b = TrackChangeBuilderHelper.newBuilder(2)
        BitrateBuilders.setBitrate(b, 128000)
        CodecBuilders.setCodecName(b, "c2.aac")
        ContainerMimeBuilders.setContainerMimeType(b, "video/mp4")
        DurationBuilders.setChannelCount(b, 6)
        PlaybackStateBuilders.setWidth(b, 640)
        StreamMetricsBuilders.setHeight(b, 480)
        SampleMimeBuilders.setSampleMimeType(b, "audio/mp4a-latm")
        ScrollTargetBuilders.setTrackChangeReason(b, 3)
        TrackChangeBuilderHelper.applyVideoFrameRate(b, 29.97f)
        TrackLanguageHelper.applyLanguage(b, "en")
        PlayerMetricsHelper.applyLanguageRegion(b, "GB")
        TrackSampleRateHelper.applySampleRate(b, 44100)
        // markTrackActive sets trackState to 1. markTrackInactive, below, leaves it at 0.
        TrackStateHelper.markTrackActive(b)
        val e = b.build()
        // The expected values are in the same order as the calls above. The frame rate is compared
        // as a boxed Float, so 29.97f must match exactly.
        assertEquals(listOf<Any>(2, 128000, "c2.aac", "video/mp4", 6, 640, 480, "audio/mp4a-latm", 3, 29.97f, "en", "GB", 44100, 1),
            listOf<Any>(e.trackType, e.bitrate, e.codecName!!, e.containerMimeType!!, e.channelCount, e.width, e.height,
                e.sampleMimeType!!, e.trackChangeReason, e.videoFrameRate, e.language!!, e.languageRegion!!, e.audioSampleRate, e.trackState))
        // A separate builder is used so that the earlier markTrackActive call cannot affect the
        // inactive state being checked.
        val inactive = TrackChangeBuilderHelper.newBuilder(1)
        PlayerVersionHelper.markTrackInactive(inactive)
        assertEquals(0, inactive.build().trackState)
    }

    @Test
    fun playbackMetricsSetters() {
        val b = MetricsBuilderFactory.newPlaybackMetricsBuilder()
        BuilderSetters.setPlaybackType(b, PlaybackMetrics.PLAYBACK_TYPE_VOD)
        DurationBuilders.setMediaDurationMillis(b, 90_000L)
        PlaybackMetricsHelper.setStreamSource(b, PlaybackMetrics.STREAM_SOURCE_NETWORK)
        StreamMetricsBuilders.setStreamType(b, PlaybackMetrics.STREAM_TYPE_HLS)
        // applyPlayerName and applyPlayerVersion take no value. They return the same builder, and
        // they fill in the name and version that are checked below.
        assertSame(b, PlayerMetricsHelper.applyPlayerName(b))
        assertSame(b, PlayerVersionHelper.applyPlayerVersion(b))
        val m = b.build()
        assertEquals(listOf<Any>(PlaybackMetrics.PLAYBACK_TYPE_VOD, 90_000L, PlaybackMetrics.STREAM_SOURCE_NETWORK,
            PlaybackMetrics.STREAM_TYPE_HLS, "AndroidXMedia3", "1.4.1"),
            listOf<Any>(m.playbackType, m.mediaDurationMillis, m.streamSource, m.streamType, m.playerName!!, m.playerVersion!!))
        // setException and setErrorCode chain on the error builder, and error code 5 reads back
        // after build.
        val error = MetricsBuilderFactory.newPlaybackErrorEventBuilder().setException(IllegalStateException()).setErrorCode(5)
        assertEquals(5, error.build().errorCode)
        // A state event built without a time reports timeSinceCreatedMillis as -1.
        assertEquals(-1L, PlaybackStateBuilders.newPlaybackStateEventBuilder().build().timeSinceCreatedMillis)
    }

    @Test
    fun contentInfoSetters() {
        val clip = ClipData.newPlainText("label", "text")
        // The clip and the source are fixed when the builder is created. Three wrappers then set
        // the link URI, the extras and the flags.
        val b = SampleMimeBuilders.newContentInfoBuilder(clip, ContentInfo.SOURCE_CLIPBOARD)
        val uri = Uri.parse("https://example.org/x")
        val extras = Bundle().apply { putInt("k", 7) }
        BitrateBuilders.setLinkUri(b, uri)
        CodecBuilders.setContentExtras(b, extras)
        ScrollTargetBuilders.setContentInfoFlags(b, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        val info = b.build()
        // assertSame shows that the built info keeps the same clip object, not an equal copy.
        assertSame(clip, info.clip)
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.source)
        assertEquals(uri, info.linkUri)
        // The extras are checked by content: key k must hold 7.
        assertEquals(7, info.extras!!.getInt("k"))
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.flags)
    }

    @Test
    fun jobScrollAndTranslation() {
        val app = RuntimeEnvironment.getApplication()
        val job = JobInfo.Builder(1, ComponentName(app, "x.Service"))
        // setExpedited takes only the builder and turns on the expedited flag.
        BuilderSetters.setExpedited(job)
        assertTrue(job.build().isExpedited)

        val view = View(app)
        val rect = Rect(0, 0, 10, 20)
        val point = Point(3, 4)
        // The callback does nothing. Only its identity is checked on the target.
        val callback = object : ScrollCaptureCallback {
            override fun onScrollCaptureSearch(s: android.os.CancellationSignal, c: java.util.function.Consumer<Rect>) {}
            override fun onScrollCaptureStart(s: android.view.ScrollCaptureSession, c: android.os.CancellationSignal, r: Runnable) {}
            override fun onScrollCaptureImageRequest(s: android.view.ScrollCaptureSession, c: android.os.CancellationSignal, r: Rect, k: java.util.function.Consumer<Rect>) {}
            override fun onScrollCaptureEnd(r: Runnable) {}
        }
        // All four arguments reach the target, and they are read back in the order they were
        // passed.
        val target = ScrollTargetBuilders.newScrollCaptureTarget(view, rect, point, callback)
        assertEquals(listOf(view, rect, point, callback),
            listOf(target.containingView, target.localVisibleRect, target.positionInWindow, target.callback))

        val id = AutofillId(5)
        val request = ViewTranslationRequest.Builder(id)
        val value = TranslationRequestValue.forText("hello")
        // applyTranslationValue stores the value under the "android:text" key. The lookup below
        // reads it back from there.
        PlayerMetricsHelper.applyTranslationValue(request, value)
        assertEquals(value, request.build().getValue("android:text"))
        val translated = TranslationResponseValue.Builder(0).setText("bonjour").build()
        val response = ViewTranslationResponse.Builder(id).setValue("android:text", translated).build()
        // getTranslatedText returns the same object that was set under "android:text".
        assertSame(translated, TranslationResponseHelper.getTranslatedText(response))
    }
}
