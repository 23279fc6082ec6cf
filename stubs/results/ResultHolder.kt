// Stand-in for a library's result holder: keeps the result once it is delivered.
package results

class ResultHolder {
    @JvmField
    var delivered = false

    @JvmField
    var result: Any? = null

    fun deliver(result: Any?) {
        this.result = result
        delivered = true
    }
}
