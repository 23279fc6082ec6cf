// Stand-in for the measurement SDK's audience evaluation context.
package analytics.internal;

public final class AudienceContext {
    public final MeasurementContext app;

    public AudienceContext(MeasurementContext app) {
        this.app = app;
    }
}
