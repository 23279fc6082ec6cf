// Stand-in for androidx.core's ContentInfoCompat: its builder hands on to the framework's ContentInfo.Builder.
package viewcompat

import android.content.ClipData
import android.view.ContentInfo

class ContentInfoHolder {
    class Builder(clip: ClipData, source: Int) {
        @JvmField
        val impl = ContentInfo.Builder(clip, source)
    }
}
