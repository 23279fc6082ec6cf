// Stand-in for the analytics/ads SDK's Graph API task: sends a batch off the caller's thread (see GraphRequestConfig).
package gb

import android.os.AsyncTask

class GraphRequestTask(private val batch: GraphRequestBatch) : AsyncTask<Void, Void, Unit>() {
    override fun doInBackground(vararg params: Void?) {
        for (request in batch.requests) {
            synchronized(GraphRequestConfig.posted) { GraphRequestConfig.posted.add(request.graphPath to request.json.toString()) }
            request.callback?.onCompleted(null)
        }
    }
}
