package webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.callbacks.PairedRunnable
import channels.BinaryMessenger

/** webview_flutter's JavaScript channel: what a page posts to it goes to the Dart side. */
class ScriptChannel(@JvmField val callbacks: FlutterApi) {
    /** The Dart side's JavaScriptChannel API: the messenger that reaches it and the instances it knows. */
    class FlutterApi(@JvmField val messenger: BinaryMessenger, @JvmField val instanceManager: InstanceManager)

    /** Called by the page on a WebView thread; the message goes on from the main thread. */
    @JavascriptInterface
    fun postMessage(message: String?) {
        Handler(Looper.getMainLooper()).post(PairedRunnable(18, this, message))
    }
}
