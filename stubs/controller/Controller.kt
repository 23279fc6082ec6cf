// Stand-in for a library's controller: counts its refreshes.
package controller

class Controller {
    @JvmField
    var refreshes = 0

    fun refresh() {
        refreshes++
    }

    companion object {
        @JvmField
        val registeredIds = HashSet<Int>()
    }
}
