// Stand-in for Media3's player implementation: keeps what the decoder found and the surface it draws on.
package androidx.media3.exoplayer;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayerImpl implements ExoPlayer {
    public mediasource.MediaSource.MediaSourceFactory mediaSourceFactory;
    public androidx.media3.common.VideoSize videoSize = new androidx.media3.common.VideoSize(0, 0);
    public mediacommon.Format videoFormat;
    public long duration;
    public long position;
    public long bufferedPosition;
    public Surface surface;
    public boolean released;
    public final List<Listener> listeners = new ArrayList<>();
    /** Operations not yet acknowledged, a pending discontinuity with its reason. */
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackInfo playbackInfo = new PlaybackInfo(new mediacommon.Timeline(), null, 0, 0);
    /** The masked window index and position, -1 and 0 when none. */
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public final mediacommon.Timeline.Period period = new mediacommon.Timeline.Period();
    /** The media sources in the playlist, one per child timeline. */
    public final List<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();

    /** Installs the new playback info. */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int seekMediaItemIndex, boolean repeatCurrentMediaItem) {
        this.playbackInfo = playbackInfo;
    }

    /** A media source of the playlist: its uid and its current timeline. */
    public static final class MediaSourceHolderSnapshot {
        public final Object uid;
        public mediacommon.Timeline timeline;

        public MediaSourceHolderSnapshot(Object uid) {
            this.uid = uid;
        }
    }

    @Override
    public androidx.media3.common.VideoSize getVideoSize() {
        return videoSize;
    }

    @Override
    public mediacommon.Format getVideoFormat() {
        return videoFormat;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getBufferedPosition() {
        return bufferedPosition;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    /** The playback parameters set last, null until set. */
    public media.MediaTimestamp playbackParameters;

    /** The current media metadata, null until known. */
    public Object mediaMetadata;

    /** The player's own listener of its components. */
    public static final class ComponentListener {
        public final ExoPlayerImpl player;

        public ComponentListener(ExoPlayerImpl owner) {
            player = owner;
        }
    }

    @Override
    public void setPlaybackParameters(media.MediaTimestamp parameters) {
        playbackParameters = parameters;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void reset() {
        position = 0;
        bufferedPosition = 0;
    }

    @Override
    public void release() {
        released = true;
        surface = null;
    }
}
