// Stand-in for Play services' auth token cache (the sign-in service is not rebuilt): tokens handed out are kept until cleared.
package gmsauth

import android.content.Context
import com.google.android.gms.common.internal.Preconditions
import java.util.concurrent.ConcurrentHashMap

object TokenStore {
    @JvmField
    val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Forgets the token; an empty or null one is refused. */
    @JvmStatic
    fun clearToken(context: Context, token: String?) {
        tokens.remove(Preconditions.checkNotEmpty(token))
    }
}
