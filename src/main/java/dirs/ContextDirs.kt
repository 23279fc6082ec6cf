package dirs

import android.content.Context
import java.io.File

/** path_provider's directory helper. */
object ContextDirs {
    /** The app's private data directory. */
    @JvmStatic
    fun getDataDir(context: Context): File = context.dataDir
}
