// Stand-in for a selection-adjustment variant that only LayoutProvider.Instances creates; nothing calls it.
package handlers;

public final class MultiTypeSwitch {
    public MultiTypeSwitch(int kind) {
    }
}
