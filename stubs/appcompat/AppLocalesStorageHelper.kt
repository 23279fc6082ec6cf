// Stand-in for AndroidX AppCompat's app-locale store: the language tags the app last chose, in a private file.
package appcompat

import android.content.Context
import java.io.File

object AppLocalesStorageHelper {
    const val FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    @JvmStatic
    fun readLocales(context: Context): String = File(context.filesDir, FILE_NAME).let { if (it.exists()) it.readText() else "" }
}
