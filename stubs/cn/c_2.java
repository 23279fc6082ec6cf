// Stand-in name: Media3's Assertions under an obfuscated name (home checks.Assertions); u is checkState.
package cn;

public final class c_2 {
    public static void u(boolean expression) {
        checks.Assertions.checkState(expression);
    }
}
