// Stand-in for a colour space's transfer function role under the name TaggedDispatcher implements.
package graphics

class ColorModel {
    fun interface TransferFunction {
        fun transform(x: Double): Double
    }
}
