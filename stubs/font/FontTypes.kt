// Stand-in for Compose ui-text's font family, weight, style and synthesis values.
package font

class FontFamily private constructor() {
    companion object {
        @JvmField val DEFAULT = FontFamily()
    }
}

data class FontWeight(val weight: Int) {
    companion object {
        @JvmField val DEFAULT = FontWeight(400)
    }
}

data class FontStyle(val value: Int)

data class FontSynthesis(val value: Int)
