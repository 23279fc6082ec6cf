// Stand-in for the analytics/ads SDK's crash shield: remembers the classes or objects whose code crashed,
// so that guarded code skips them afterwards. One home for all the names the app uses.
package crash

object CrashShield {
    private val crashing = HashSet<Any>()

    /** Set once the SDK turns the shield on; until then failures are swallowed without being recorded. */
    @JvmField
    var initialized = false

    @JvmStatic
    fun isCrashing(o: Any): Boolean = synchronized(crashing) { crashing.contains(o) }

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        if (initialized) synchronized(crashing) { crashing.add(o) }
    }

    @JvmStatic fun isObjectCrashing(o: Any) = isCrashing(o)
    @JvmStatic fun isDisabled(o: Any) = isCrashing(o)
    @JvmStatic fun isKilled(o: Any) = isCrashing(o)
    @JvmStatic fun handle(o: Any, e: Throwable) = handleThrowable(o, e)
    @JvmStatic fun recordFailure(o: Any, e: Throwable) = handleThrowable(o, e)
}
