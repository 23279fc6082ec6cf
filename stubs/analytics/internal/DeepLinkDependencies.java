// Stand-in for the measurement SDK's view of the components a deep link fetch uses.
package analytics.internal;

import android.content.Context;

import appinfo.AppInfoProvider;
import time.TimeSource;

public interface DeepLinkDependencies {
    Context getContext();

    TimeSource getClock();

    AppInfoProvider getAppInfo();

    Logger getLogger();

    UploadScheduler getUploadScheduler();
}
