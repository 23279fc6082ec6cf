// Stand-in for androidx.core's ViewCompat receive-content call: what the view's receiver leaves, null when it took everything.
package viewcompat

import android.view.ContentInfo
import android.view.View

object ViewContentCompat {
    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentInfo): ContentInfo? = view.performReceiveContent(payload)
}
