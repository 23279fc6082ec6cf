// Stand-in for a library's screen state: marked invalid when it must be redrawn.
package screen

class ScreenState {
    @JvmField
    var invalidated = false
}
