// Stand-in for the analytics/ads SDK's on-device ML model: weight matrices by name.
package mlmodel

/** A float matrix of the given shape, its values in row-major order. */
class Matrix(@JvmField val shape: IntArray) {
    @JvmField
    val data = FloatArray(shape.fold(1) { size, n -> size * n })
}

class Model(@JvmField val weights: Map<String, Matrix>) {
    companion object {
        /** Weight names in the downloaded file that the model knows under another name. */
        @JvmField
        var keyRenames: Map<String, String> = HashMap()
    }
}

/** The parser of downloaded weights files (its crash-shield key). */
class WeightsParser
