package hostinfo

import android.os.Build

/** The host-info plugin: the platform's name and version. */
open class HostInfoPlugin : HostInfoApi.HostApi {
    fun fetchValue(): Any? = "Android " + Build.VERSION.RELEASE
}
