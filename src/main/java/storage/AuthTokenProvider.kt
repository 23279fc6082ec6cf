package storage

import android.content.Context

/** path_provider's plugin: the app's directories (JOINS R17). */
open class AuthTokenProvider(@JvmField val context: Context) : AuthTokenHost.AuthTokenWrapper, AuthTokenHost.Api,
    paths.PathMessages.HostApi
