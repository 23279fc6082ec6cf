// Stand-in for a library callback role that app/channel/PigeonCallbackAdapter.kt takes on by name only.
package request

class RequestHandler {
    interface RequestCallback
}
