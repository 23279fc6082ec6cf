// Stand-in for a library's screen state (obfuscated package): marked invalid when it must be redrawn.
package o6

class ScreenState {
    @JvmField
    var invalidated = false
}
