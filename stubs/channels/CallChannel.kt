// Stand-in for the Flutter engine's MethodChannel: the result a method call answers with.
package channels

class CallChannel {
    fun interface SetupCallback {
        fun onResult(result: Boolean?)
    }
}
