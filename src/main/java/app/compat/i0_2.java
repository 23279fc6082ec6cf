package app.compat;

/** The player provider a video player is built with. */
public interface i0_2 extends nl.l_2.a_2 {
}
