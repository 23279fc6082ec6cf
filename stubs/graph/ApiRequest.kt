// Stand-in name: the analytics/ads SDK's Graph API request, home graph.GraphRequestConfig; its Builder posts
// a Bundle of parameters.
package graph

import android.os.Bundle
import org.json.JSONObject

class ApiRequest {
    object Builder {
        @JvmStatic
        fun newPostRequest(graphPath: String, parameters: Bundle, callback: GraphRequestConfig.Callback?): GraphRequestConfig {
            val json = JSONObject()
            for (key in parameters.keySet()) json.put(key, parameters.get(key))
            return GraphRequestConfig(graphPath, json, callback)
        }
    }

    companion object {
        @JvmField
        val requestTag = GraphRequestConfig.tag
    }
}
