package app.core;

/** What a mouse selection gesture reports; positions are packed Offsets. */
public interface MouseSelectionObserver {
    boolean onExtend(long position);

    void onExtendDrag(long position);

    boolean onStart(long position, int clicks);

    void onDrag(long position);

    void onDragDone();
}
