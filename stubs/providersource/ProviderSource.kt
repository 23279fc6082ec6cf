// Stand-in for Firebase components' Provider whose get always fails, with the failure named throwError.
package providersource

interface ProviderSource : providers.ProviderSource {
    fun throwError(): Any?

    override fun get(): Any? = throwError()
}
