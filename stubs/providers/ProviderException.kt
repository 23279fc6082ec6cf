// Stand-in for Firebase components' exception when a value cannot be provided.
package providers

class ProviderException(message: String?) : RuntimeException(message)
