// Stand-in for Media3's Timeline: its periods by uid, each with its start in its window.
package mediacommon;

import java.util.LinkedHashMap;
import java.util.Map;

public class Timeline {
    public final Map<Object, Long> periods = new LinkedHashMap<>();

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    /** Fills the period with the one of that uid; an unknown uid throws. */
    public Period getPeriodByUid(Object uid, Period period) {
        Long position = periods.get(uid);
        if (position == null) throw new IllegalArgumentException("Unknown period " + uid);
        period.uid = uid;
        period.positionInWindowUs = position;
        return period;
    }

    /** Timelines of one class with the same periods are equal. */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && periods.equals(((Timeline) o).periods);
    }

    @Override
    public int hashCode() {
        return periods.hashCode();
    }

    public static final class Period {
        public Object uid;
        public long positionInWindowUs;
    }
}
