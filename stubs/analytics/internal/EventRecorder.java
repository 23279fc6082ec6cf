// Stand-in for the measurement SDK's event recorder: hands each event to the registered sinks.
package analytics.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventRecorder {
    public final List<EventSink> sinks = new ArrayList<>();

    public void recordEvent(Bundle params, String origin, String name) {
        for (EventSink sink : sinks) {
            sink.logEvent(origin, name, params, System.currentTimeMillis());
        }
    }
}
