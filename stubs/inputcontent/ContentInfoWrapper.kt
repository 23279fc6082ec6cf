// Stand-in for androidx.core's InputContentInfoCompat: an IME's content, behind the framework's InputContentInfo.
package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class ContentInfoWrapper(@JvmField val impl: Impl) {
    /**
     * Lacks androidx's releasePermission, so a URI permission taken here isn't released through
     * it.
     */
    interface Impl {
        val description: ClipDescription

        fun contentUri(): Uri

        fun linkUri(): Uri?

        fun inputContentInfo(): Any?

        fun requestPermission()
    }

    class FrameworkImpl(private val info: InputContentInfo) : Impl {
        override val description: ClipDescription get() = info.description

        override fun contentUri(): Uri = info.contentUri

        override fun linkUri(): Uri? = info.linkUri

        override fun inputContentInfo(): Any? = info

        override fun requestPermission() = info.requestPermission()
    }
}
