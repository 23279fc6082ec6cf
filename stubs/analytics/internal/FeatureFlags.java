// Stand-in for the measurement SDK's per-audience feature names.
package analytics.internal;

public final class FeatureFlags {
    public static final String DEDUPLICATE_SEQUENCE_TIMESTAMPS = "deduplicate_sequence_timestamps";
}
