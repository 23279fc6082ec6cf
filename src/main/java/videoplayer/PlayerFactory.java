package videoplayer;

import android.content.Context;

import mediasource.MediaSource.MediaSourceFactory;

/** A video's source: it makes the media source factory its player reads the video with. */
public class PlayerFactory {
    public MediaSourceFactory createMediaSourceFactory(Context context) {
        return new MediaSourceFactory(context);
    }
}
