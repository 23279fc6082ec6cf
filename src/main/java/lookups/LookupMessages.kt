package lookups

import android.content.Context
import android.content.Intent
import android.net.Uri
import unnamed.PigeonUtils

/** url_launcher's Pigeon host API under another name. */
class LookupMessages {
    interface HostApi

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}

/** url_launcher's canLaunchUrl: whether an app other than the system fallback opens the URL. */
open class LookupImpl(@JvmField val context: Context) : LookupMessages.HostApi {
    fun lookup(url: String?): Boolean {
        val handler = Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(context.packageManager)
        return handler != null && handler.toShortString() != "{com.android.fallback/com.android.fallback.Fallback}"
    }
}
