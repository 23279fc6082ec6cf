// Stand-in for Firebase components' Deferred names that app/channel/PigeonCallbackAdapter.kt uses.
package deferred

typealias ProviderSupplier = ProviderFuture

class ProviderRegistry {
    interface ProviderCallbackHolder : DeferredProvider.ProviderCallback
}

typealias DeferredProxy = components.ProviderHolder
