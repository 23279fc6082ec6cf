// Stand-in for the analytics/ads SDK's request logger: logs a batch before it is sent.
package graph

import android.util.Log

object BatchLogger {
    fun logBatch(batch: GraphRequestBatch) {
        for (request in batch.requests) Log.d(GraphRequestConfig.tag, "POST " + request.graphPath)
    }
}
