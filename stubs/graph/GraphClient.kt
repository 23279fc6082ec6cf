// Stand-in for the analytics/ads SDK's graph request callbacks.
package graph

interface GraphClient {
    interface Callback

    fun interface CompletionCallback : Callback {
        fun onCompleted()
    }
}
