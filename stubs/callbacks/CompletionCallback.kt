// Stand-in for a colour space's transfer function (Double to Double) under the name MultiCallback implements (JOINS R33).
package callbacks

fun interface CompletionCallback {
    fun evaluate(x: Double): Double
}
