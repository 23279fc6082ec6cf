/*
 * Holds one of several unrelated callbacks in a single object. The kind field selects the branch
 * in invoke, while owner and extra are untyped slots that each interface method casts to its own
 * types. get builds an ExoPlayer, call records dropped events, onComplete finishes an in-app
 * review request, onProvided disposes a provided result, and invoke forwards to a
 * PlaybackEventListener. A caller must fill owner and extra to match whichever method will fire,
 * or the casts throw ClassCastException.
 */
package app.compat;

import android.content.Context;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Set;

public final class ConfigurableTask implements androidx.media3.common.util.ListenerSet.Event, deferred.DeferredProvider.ProviderCallback, OnCompleteListener, videoplayer.VideoPlayer.ExoPlayerProvider, sync.SyncGuard.ContentProvider {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ConfigurableTask(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final androidx.media3.exoplayer.ExoPlayerImpl get() {
        // Here owner is the Context and extra is the PlayerFactory whose media source factory the
        // new player will use.
        Context context = (Context) owner;
        videoplayer.PlayerFactory playerFactory = (videoplayer.PlayerFactory) extra;
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        mediasource.MediaSource.MediaSourceFactory mediaSourceFactory = playerFactory.createMediaSourceFactory(context);
        checks.Assertions.checkState(!builder.buildCalled);
        // getClass throws NullPointerException when the factory is null, which stops the build
        // before the factory is wrapped.
        mediaSourceFactory.getClass();
        builder.mediaSourceFactorySupplier = new mediadecoder.SourceFactoryAdapter(mediaSourceFactory);
        return builder.build();
    }

    @Override
    public final Object call() {
        channel.ChannelHolder channelHolder = (channel.ChannelHolder) owner;
        Map map = (Map) extra;
        channelHolder.getClass();
        // Each map entry records a drop with reason INVALID_PAYLOD, using its Integer value as the
        // count and passing its String key along.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            channelHolder.eventStore.record((long) ((Integer) entry.getValue()).intValue(), dropmetrics.DroppedEvents.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0 and 1 need no extra data; any other kind uses owner and extra as the event time
        // and the load data.
        switch (kind) {
            case 0:
                ((PlaybackEventListener) obj).onSubtitleRendered();
                return;
            case 1:
                ((PlaybackEventListener) obj).onPlaybackStateChanged();
                return;
            default: {
                PlaybackEventListener.EventTimeInfo eventTimeInfo = (PlaybackEventListener.EventTimeInfo) owner;
                mediasource.MediaLoadData mediaLoadData = (mediasource.MediaLoadData) extra;
                ((PlaybackEventListener) obj).onMediaSourceLoaded(eventTimeInfo, mediaLoadData);
                return;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        inappreview.InAppReviewHandler inAppReviewHandler = (inappreview.InAppReviewHandler) owner;
        channels.CallChannel.SetupCallback setupCallback = (channels.CallChannel.SetupCallback) extra;
        inAppReviewHandler.getClass();
        Boolean requested;
        // Either branch ends by passing a Boolean to setupCallback, and the value is true only
        // after the review info has been stored on the handler.
        if (task.isSuccessful()) {
            Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
            inAppReviewHandler.reviewInfo = (review.ReviewInfo) task.getResult();
            requested = Boolean.valueOf(true);
        } else {
            Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
            requested = Boolean.valueOf(false);
        }
        setupCallback.onResult(requested);
    }

    @Override
    public final void onProvided(deferred.ProviderFuture providerFuture) {
        ((provided.ProviderResult) providerFuture.get()).dispose();
    }
}
