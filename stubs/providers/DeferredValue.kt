// Stand-in name for Firebase components' deferred-provider callback: home deferred.DeferredProvider.ProviderCallback.
package providers

class DeferredValue {
    interface ProviderCallback : deferred.DeferredProvider.ProviderCallback {
        fun onValueReady(value: ProviderSource)

        override fun onProvided(provider: deferred.ProviderFuture) = onValueReady(provider)
    }
}
