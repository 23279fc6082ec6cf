// Stand-in for the measurement SDK's service context: holds its components.
package analytics.internal;

import android.content.Context;

import appinfo.AppInfoProvider;
import time.TimeSource;

public final class MeasurementContext {
    public Context context;
    public Logger logger;
    public StorageHelper storage;
    public DeepLinkValidator deepLinkValidator;
    public EventRecorder eventRecorder;
    public UploadScheduler uploadScheduler;
    public Settings settings;
    public TimeSource clock;
    public AppInfoProvider appInfo;

    public MeasurementContext(Context context) {
        this.context = context;
        logger = new Logger();
        storage = new StorageHelper(context);
        deepLinkValidator = new DeepLinkValidator(this);
        eventRecorder = new EventRecorder();
        uploadScheduler = new UploadScheduler();
        settings = new Settings();
    }

    /** Throws when the service was not created. */
    public static void checkService(Object service) {
        if (service == null) {
            throw new IllegalStateException("Service not created");
        }
    }

    /** Throws when the component was not created. */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
