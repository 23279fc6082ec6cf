package storage

import android.content.Context

/** path_provider's plugin: the app's directories. */
open class AuthTokenProvider(@JvmField val context: Context) : AuthTokenHost.AuthTokenWrapper, AuthTokenHost.Api,
    paths.PathMessages.HostApi, authtoken.AuthTokenHost.AuthTokenWrapper, pathprovider.PathProviderPigeon.HostApi {
    /** getExternalStoragePaths: the app's external directories of the requested kind. */
    fun getToken(request: authtoken.AuthTokenHost.AuthTokenRequest?): List<String> =
        context.getExternalFilesDirs(request!!.type).mapNotNull { it?.absolutePath }
}
