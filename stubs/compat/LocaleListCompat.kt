// Stand-in for AndroidX core's locale list compat, its platform wrapper and its SDK-level check.
package compat

import android.os.Build
import android.os.LocaleList

class LocaleListWrapper(@JvmField val localeList: LocaleList)

class LocaleListCompat(private val wrapper: LocaleListWrapper) {
    fun isEmpty() = wrapper.localeList.isEmpty

    companion object {
        @JvmField
        val EMPTY = LocaleListCompat(LocaleListWrapper(LocaleList.getEmptyLocaleList()))
    }
}

object SdkVersions {
    @JvmStatic
    fun isAtLeastT() = Build.VERSION.SDK_INT >= 33
}
