// Stand-in for a library's result holder (obfuscated package): keeps the result once it is delivered.
package e6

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
