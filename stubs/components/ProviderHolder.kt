// Stand-in for Firebase components' deferred holder: the component once its provider arrives.
package components

typealias ComponentInstance = provided.ProviderResult

open class ProviderHolder {
    @JvmField
    val reference = java.util.concurrent.atomic.AtomicReference<ComponentInstance?>()

    val delegate get() = reference
}
