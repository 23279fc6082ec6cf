package app.core;

/** The handles of a selection being dragged: which handle moves, and the cross status (1 crossed, 2 not, 3 collapsed). */
public interface SelectionLayout {
    boolean isStartHandle();

    int getCrossing();
}
