// Stand-in name: the analytics/ads SDK crash shield for Java callers, forwarding to ac.CrashShield.
package instrument;

public final class CrashShield {
    public static boolean isObjectCrashing(Object o) {
        return ac.CrashShield.isCrashing(o);
    }

    public static void handleThrowable(Object o, Throwable e) {
        ac.CrashShield.handleThrowable(o, e);
    }
}
