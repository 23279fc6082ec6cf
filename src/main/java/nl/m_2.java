package nl;

/** Receives a video player's events. */
public interface m_2 {
}
