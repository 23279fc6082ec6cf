// Stand-in for a library's controller (obfuscated package): counts its refreshes.
package f6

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
