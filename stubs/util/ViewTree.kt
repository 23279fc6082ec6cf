// Stand-in for a library's view-tree search: the visitor that says whether a view matches.
package util

class ViewTree {
    fun interface Visitor {
        fun matchesAnyClass(view: android.view.View): Boolean
    }
}
