// Stand-in name: the analytics/ads SDK app-indexing state, home kb.AppIndexing.
package kb

typealias b_2 = AppIndexing
