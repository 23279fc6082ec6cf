// Stand-in for a colour space's transfer function (Double to Double) under the name MultiCallback implements.
package callbacks

fun interface CompletionCallback {
    fun evaluate(x: Double): Double
}
