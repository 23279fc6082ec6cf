// Stand-in for androidx.activity's PickVisualMedia contract: the system photo picker, limited to the requested media type.
package resultcontracts

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import activityresult.MediaRequest

class VisualMediaPicker {
    fun createIntent(context: Context, input: MediaRequest): Intent = Intent(MediaStore.ACTION_PICK_IMAGES).setType(input.mediaType)

    companion object {
        const val VideoOnly = "video/*"
    }
}
