/*
 * Receives one logged event as a tag, name, parameter bundle and timestamp.
 */
package analytics.internal;

import android.os.Bundle;

/** Log entry sink */
public interface EventSink {

  void logEvent(String tag, String name, Bundle params, long timestamp);
}
