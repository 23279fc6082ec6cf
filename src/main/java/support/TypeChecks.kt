package support

object TypeChecks {
    /** Throws NullPointerException for a null value. */
    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
