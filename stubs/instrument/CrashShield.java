// Stand-in name: the analytics/ads SDK crash shield for Java callers, forwarding to crash.CrashShield.
package instrument;

public final class CrashShield {
    public static boolean isObjectCrashing(Object o) {
        return crash.CrashShield.isCrashing(o);
    }

    public static void handleThrowable(Object o, Throwable e) {
        crash.CrashShield.handleThrowable(o, e);
    }
}
