// Stand-in name: the analytics/ads SDK app-indexing state, home kb.AppIndexing (JOINS R37).
package kb

typealias b_2 = AppIndexing
