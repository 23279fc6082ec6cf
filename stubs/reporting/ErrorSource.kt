// Stand-in for Retrofit's failure callback: the callback a failed call's message is handed to.
package reporting

interface ErrorSource {
    fun interface Callback {
        fun onError(message: String?)
    }
}
