/*
 * Called when a network request ends, with its tag, status code, any exception, response body and
 * headers.
 */
package analytics.internal;

import java.util.List;
import java.util.Map;

public interface NetworkCallback {

    void onNetworkResponse(String tag ,
                           int code,
                           Throwable exception,
                           byte[] bytes,

                           Map<String, List<String>> headers);
}
