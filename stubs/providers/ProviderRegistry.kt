// Stand-in for a provider registry's value source role.
package providers

class ProviderRegistry {
    fun interface ValueProvider {
        fun provide(): Any?
    }
}
