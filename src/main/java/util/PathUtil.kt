package util

/** path_provider's directory helper under another name (JOINS R17). */
object PathUtil {
    @JvmStatic
    fun dataDirectory(context: android.content.Context) = dirs.ContextDirs.getDataDir(context)
}
