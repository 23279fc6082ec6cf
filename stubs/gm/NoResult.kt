// Stand-in: Kotlin's Unit under another name (JOINS R44).
package gm

class NoResult {
    companion object {
        @JvmField
        val INSTANCE = Unit
    }
}
