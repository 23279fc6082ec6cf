// Stand-in for the measurement SDK's deep link validator: a deep link is broadcast once per newer timestamp.
package analytics.internal;

public final class DeepLinkValidator {
    public final MeasurementContext app;
    private String lastDeepLink;
    private double lastTimestamp;

    public DeepLinkValidator(MeasurementContext app) {
        this.app = app;
    }

    public boolean shouldBroadcastDeepLink(String deepLink, double timestamp) {
        if (deepLink.equals(lastDeepLink) && timestamp <= lastTimestamp) {
            return false;
        }
        lastDeepLink = deepLink;
        lastTimestamp = timestamp;
        return true;
    }
}
