package nl;

/** The saved state of a player whose surface was taken away. */
public final class b_2 {
}
