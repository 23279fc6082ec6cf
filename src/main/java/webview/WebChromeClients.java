package webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** webview_flutter's WebChromeClient implementations. */
public final class WebChromeClients {
    /** Hands a page's file chooser to the Dart side; the files reach the page only when the chooser is taken (returns true). */
    public static class PigeonWebViewEntry extends WebChromeClient {
        private final PigeonApis.FileChooser fileChooser;
        public boolean returnValueForOnShowFileChooser;

        public PigeonWebViewEntry(PigeonApis.FileChooser fileChooser) {
            this.fileChooser = fileChooser;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            boolean taken = returnValueForOnShowFileChooser;
            fileChooser.onShowFileChooser(webView, fileChooserParams, new app.compat.FileChooserResultHandler(taken, filePathCallback));
            return taken;
        }
    }
}
