// Stand-in for the analytics/ads SDK's Graph API request batch.
package graph

class GraphRequestBatch(val requests: Collection<GraphRequestConfig>)
