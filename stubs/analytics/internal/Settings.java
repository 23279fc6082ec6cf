// Stand-in for the measurement SDK's remote settings: the features each audience has turned on.
package analytics.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class Settings {
    public final Map<String, Set<String>> audienceFeatures = new HashMap<>();

    public boolean isFeatureEnabled(String audienceId, String feature) {
        Set<String> features = audienceFeatures.get(audienceId);
        return features != null && features.contains(feature);
    }
}
