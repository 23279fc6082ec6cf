// Stand-in for the Firebase app object: a registry of named apps, each holding the application
// context; a deleted app leaves the registry and refuses further use.
package appcore

import android.content.Context

class AppInstance private constructor(val name: String, val context: Context) {
    private var deleted = false

    /** The options the app was made with. */
    var options: Any? = null

    /** Whether the app's SDKs may collect data automatically; true unless set otherwise. */
    var automaticDataCollectionEnabled = true

    fun isDataCollectionDefaultEnabled() = automaticDataCollectionEnabled

    fun ensureAlive() = check(!deleted) { "FirebaseApp was deleted" }

    fun delete() {
        ensureAlive()
        deleted = true
        synchronized(apps) { apps.remove(name) }
    }

    companion object {
        const val DEFAULT = "[DEFAULT]"
        private val apps = HashMap<String, AppInstance>()

        @JvmStatic
        fun initialize(context: Context, name: String = DEFAULT): AppInstance = synchronized(apps) {
            check(name !in apps) { "FirebaseApp name $name already exists!" }
            AppInstance(name, context.applicationContext).also { apps[name] = it }
        }

        @JvmStatic
        fun forName(name: String): AppInstance =
            synchronized(apps) { apps[name] } ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")

        @JvmStatic
        fun all(): List<AppInstance> = synchronized(apps) { apps.values.toList() }

        @JvmStatic
        fun defaultInstance() = forName(DEFAULT)
    }
}
