// Stand-in for the Maps SDK's GoogleMap: the map's UI settings, held behind the SDK's settings delegate.
package mapsapi;

import mapsdelegate.UiSettingsDelegate;
import mapsmodel.MapFeature;

public class MapHandle {
    private final UiSettings uiSettings;

    public MapHandle(UiSettingsDelegate delegate) {
        uiSettings = new UiSettings(delegate);
    }

    public UiSettings uiSettings() {
        return uiSettings;
    }

    public UiSettings getSettings() {
        return uiSettings;
    }

    public interface FeatureListener {
        void applyConfig(MapFeature config);
    }

    public static final class UiSettings {
        public final Object delegate;

        UiSettings(Object delegate) {
            this.delegate = delegate;
        }
    }
}
