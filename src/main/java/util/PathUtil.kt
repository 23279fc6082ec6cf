package util

/** path_provider's directory helper under another name. */
object PathUtil {
    @JvmStatic
    fun dataDirectory(context: android.content.Context) = dirs.ContextDirs.getDataDir(context)
}
