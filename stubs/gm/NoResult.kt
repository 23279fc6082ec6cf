// Stand-in: Kotlin's Unit under another name.
package gm

class NoResult {
    companion object {
        @JvmField
        val INSTANCE = Unit
    }
}
