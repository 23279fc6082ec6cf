package app.core;

/** A selection adjustment that only LayoutProvider.Instances creates; nothing calls it. */
public final class ScaleHolder {
    public ScaleHolder(int kind) {
    }
}
