// Stand-in for the measurement SDK's logger: each level writes to android.util.Log.
package analytics.internal;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
    public final Level error = new Level(Log.ERROR);
    public final Level warning = new Level(Log.WARN);
    public final Level info = new Level(Log.INFO);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            Log.println(priority, "analytics", args.length == 0 ? message : message + ": " + TextUtils.join(", ", args));
        }
    }
}
