// Stand-in for the analytics/ads SDK's Graph API request. There is no server: GraphRequestTask hands each
// request to the in-memory `posted` list, which plays the server, and completes it without error.
package graph

import org.json.JSONObject

class GraphRequestConfig(val graphPath: String, val json: JSONObject, val callback: Callback?) {
    /** Posts the request to the in-memory server and completes its callback. */
    fun post() {
        synchronized(posted) { posted.add(graphPath to json.toString()) }
        callback?.onCompleted(null)
    }

    /** Posts the request and returns the server's answer (none unless a responder is set). */
    fun executeAndWait(): Response {
        post()
        return Response(responder?.invoke(graphPath, json))
    }

    class Response(@JvmField val jsonObject: JSONObject?)

    fun interface Callback {
        fun onCompleted(error: String?)
    }

    companion object {
        val tag = "GraphRequest"

        /** What the server received: each request's path and body, in order. */
        @JvmField
        val posted = ArrayList<Pair<String, String>>()

        /** How the server answers a request (path, body); only a test sets it. */
        @JvmField
        var responder: ((String, JSONObject) -> JSONObject?)? = null

        fun newPostRequest(accessToken: Any?, graphPath: String, json: JSONObject, callback: Callback?) =
            GraphRequestConfig(graphPath, json, callback)
    }
}
