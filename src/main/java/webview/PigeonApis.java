package webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** webview_flutter's Flutter APIs: calls answered by the Dart side. */
public final class PigeonApis {
    /** Asks the Dart side for the files a web page's file chooser gets. */
    public interface FileChooser {
        void onShowFileChooser(WebView webView, WebChromeClient.FileChooserParams params, Reply reply);

        /** The Dart side's answer: the chosen files' URIs as strings. */
        interface Reply {
            void reply(Object paths);
        }
    }
}
