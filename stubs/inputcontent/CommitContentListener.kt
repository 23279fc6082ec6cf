// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener.
package inputcontent

import android.os.Bundle

interface CommitContentListener {
    fun commitContent(inputContentInfo: ContentInfoWrapper, flags: Int, opts: Bundle?): Boolean
}
