// Stand-in for Media3's analytics listener (obfuscated name): app.compat.PlaybackEventListener plus six callbacks.
package a6;

public interface b_2 extends app.compat.PlaybackEventListener {

    /** The event time (app.compat.PlaybackEventListener.EventTimeInfo is one). */
    interface a_2 {
    }

    default void E0() {
    }

    default void l0() {
    }

    default void b(z5.c_2 format) {
    }

    default void j0() {
    }

    default void J0() {
    }

    default void s0() {
    }
}
