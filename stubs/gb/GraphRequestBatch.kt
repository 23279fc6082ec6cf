// Stand-in for the analytics/ads SDK's Graph API request batch.
package gb

class GraphRequestBatch(val requests: Collection<GraphRequestConfig>)
