package webview

import android.webkit.ValueCallback
import android.webkit.WebView

/** A script for a web view, held until the main thread runs it: dispatch evaluates it there. */
class PendingCall(private val webView: WebView, private val script: String, private val callback: ValueCallback<String>?) {
    companion object {
        @JvmStatic
        fun dispatch(call: PendingCall) = call.webView.evaluateJavascript(call.script, call.callback)
    }
}
