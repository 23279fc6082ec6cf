/*
 * Declares a single callback contract that merges several player, media-source, audio-renderer and
 * extractor listener interfaces. It adds its own hooks for decoder lifecycle, DRM sessions,
 * dropped frames, format changes, track selections and seeks. Implementers receive these calls and
 * must also provide release(). Each method declared here is abstract, so an implementation has to
 * supply every one of them.
 */
package app.compat;

import android.os.Looper;

public interface AnalyticsSink extends mediacommon.Player.EventListener, mediasource.AdaptiveMediaSourceEventListener, mediaupstream.AudioRendererEventListener.EventDispatcher, mediaextractor.Extractor {
    /**
     * Audio decoder callbacks hand over DecoderCounters on disable and on release, and a name plus
     * two millisecond values on initialization.
     */
    void onAudioDecoderDisabled(mediadecoder.DecoderCounters decoderCounters);

    void onAudioDecoderInitialized(String name, long timeMs, long durationMs);

    void onAudioDecoderReleased(mediadecoder.DecoderCounters decoderCounters);

    void onAudioInputFormatUpdated(mediacommon.Format format, mediadecoder.DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioSinkError(Exception exception);

    void onDecoderName(String name);

    void onDrmKeysRemoved(mediadrm.DrmSession.Reference reference);

    void onDrmSessionAcquired(mediadrm.DrmSession.Reference reference);

    void onDrmSessionError(Exception exception);

    void onDroppedFrames(int count, long timeMs);

    void onDroppedVideoFrames(int count, long timeMs);

    void onPlayerAttached(mediacommon.Player player, Looper looper);

    void onRenderedFirstFrame(Object output, long timeMs);

    void onSeekStarted();

    /**
     * Track selection changes arrive as an ImmutableList paired with the media period they apply
     * to.
     */
    void onTrackSelectionsChanged(com.google.common.collect.ImmutableList queue, mediasource.MediaSource.MediaPeriodId mediaPeriodId);

    void onVideoCodecError(Exception exception);

    void onVideoCodecName(String name);

    void onVideoDecoderEnabled(mediadecoder.DecoderCounters decoderCounters);

    void onVideoDecoderInitialized(String name, long timeMs, long durationMs);

    void onVideoDisabled(mediadecoder.DecoderCounters decoderCounters);

    void onVideoFrameProcessingOffset(long offset);

    void onVideoInputFormatChanged(VideoInputFormat videoInputFormat);

    void onVideoInputFormatUpdated(mediacommon.Format format, mediadecoder.DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoSizeChanged(int count, long timeMs, long durationMs);

    void release();
}
