// Stand-in names: Firebase components' Deferred (obfuscated a_2) with its handler a_3, and the Provider b_2
// the handler gets (homes deferred.DeferredProvider.ProviderCallback and deferred.ProviderFuture).
package ii

import deferred.DeferredProvider
import deferred.ProviderFuture

typealias b_2 = ProviderFuture

class a_2 {
    fun interface a_3 : DeferredProvider.ProviderCallback {
        fun g(provider: b_2?)

        override fun onProvided(provider: ProviderFuture) = g(provider)
    }
}
