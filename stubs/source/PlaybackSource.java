// Stand-in for Media3's MediaSource with its period id under other names: a period uid and, for an
// ad, its ad group (-1 for content).
package source;

import java.util.Objects;

public interface PlaybackSource {
    final class PeriodId {
        public final Object periodUid;
        public final int adGroupIndex;

        public PeriodId(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PeriodId && Objects.equals(periodUid, ((PeriodId) o).periodUid) && adGroupIndex == ((PeriodId) o).adGroupIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(periodUid, adGroupIndex);
        }
    }
}
