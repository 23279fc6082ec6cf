package delivery;

/** An event's delivery priority. */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
