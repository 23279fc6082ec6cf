/*
 * Delivers file-chooser results to a WebView ValueCallback by turning a list of strings into a Uri
 * array. As a listener-set event it calls onSubtitleCleared and then onPlaybackCompleted. The
 * callback field holds either a ValueCallback or an event time, depending on which constructor
 * built the object, and reply casts it to ValueCallback.
 */
package app.compat;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.List;

public final class FileChooserResultHandler implements androidx.media3.common.util.ListenerSet.Event, webview.PigeonApis.FileChooser.Reply {
    public final Object callback;
    public final boolean allowMultiple;

    public FileChooserResultHandler(PlaybackEventListener.EventTimeInfo eventTimeInfo, boolean allowMultiple) {
        callback = eventTimeInfo;
        this.allowMultiple = allowMultiple;
    }

    public FileChooserResultHandler(boolean allowMultiple, ValueCallback valueCallback) {
        this.allowMultiple = allowMultiple;
        callback = valueCallback;
    }

    @Override
    public final void reply(Object obj) {
        ValueCallback valueCallback = (ValueCallback) callback;
        List list = (List) obj;
        // Only when allowMultiple is true are the strings parsed, giving one Uri per entry in list
        // order.
        if (allowMultiple) {
            Uri[] uris = new Uri[list.size()];
            for (int i = 0; i < list.size(); i++) {
                uris[i] = Uri.parse((String) list.get(i));
            }
            valueCallback.onReceiveValue(uris);
        }
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackEventListener playbackEventListener = (PlaybackEventListener) obj;
        playbackEventListener.onSubtitleCleared();
        playbackEventListener.onPlaybackCompleted();
    }
}
