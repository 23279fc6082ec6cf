// Stand-in for Compose ui-text's platform locale source: the system's current locale list.
package locale

import android.os.LocaleList

class LocaleProvider private constructor() {
    fun getCurrent(): LocaleList = LocaleList.getDefault()

    companion object {
        @JvmField val platform = LocaleProvider()
    }
}
