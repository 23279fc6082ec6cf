package app.core;

/** A boundary function: the packed range around an offset of a selectable text. */
public interface ChannelSource {
    long getBoundary(SelectableInfo info, int offset);
}
