// Stand-in for a library's failure reporting: the callback a failure message is handed to.
package reporting

interface ErrorSource {
    fun interface Callback {
        fun onError(message: String?)
    }
}
