// Stand-in for the analytics/ads SDK's Graph API task: sends a batch off the caller's thread (see GraphRequestConfig).
package graph

import android.os.AsyncTask

class GraphRequestTask(private val batch: GraphRequestBatch) : AsyncTask<Void, Void, Unit>() {
    override fun doInBackground(vararg params: Void?) {
        batch.requests.forEach(GraphRequestConfig::post)
    }
}
