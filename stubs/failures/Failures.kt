// Stand-in for the Kotlin runtime's failure helper.
package failures

object Failures {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
