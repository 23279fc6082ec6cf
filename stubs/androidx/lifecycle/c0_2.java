// Stand-in for an AndroidX lifecycle type that the engine hands to plugins.
package androidx.lifecycle;

public class c0_2 {
}
