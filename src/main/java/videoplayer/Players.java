package videoplayer;

/** The video player plugin's player provider (nl.l_2.a_2 is the home). */
public final class Players {
    public interface PlayerSupplier extends app.compat.i0_2 {
    }
}
