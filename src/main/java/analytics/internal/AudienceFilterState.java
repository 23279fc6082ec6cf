/*
 * Accumulates per-filter results for one audience, keyed by filter id: two bit sets hold each
 * filter's boolean value and flag, one map keeps the newest latest timestamp, and another keeps a
 * list of sequence timestamps. The first constructor starts empty with fresh set to true. The
 * second wraps stored bit sets and timestamps, turns each single timestamp into a one-element
 * list, and sets fresh to false. applyFilter merges one FilterResult into these structures and
 * converts millisecond timestamps to seconds by integer division.
 */
package analytics.internal;

import collection.CompactMap;
import com.google.android.gms.internal.measurement.zzgf;
import com.google.android.gms.internal.measurement.zzoh;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/** State when evaluating an {@linkplain AudienceFilterState audience} */
public final class AudienceFilterState {

  public final AudienceContext audienceContext;

  public final String audienceId;

  /**
   * True only for a state built by the first constructor, false for one rebuilt from stored
   * values.
   */
  public final boolean fresh;

  public final BitSet boolValues;

  public final BitSet boolFlags;

  /**
   * Per filter id, the largest latest timestamp seen so far, in seconds.
   */
  public final Map<Integer, Long> timestamps;

  /**
   * Per filter id, the sequence timestamps in seconds, in the order they were added.
   */
  public final CompactMap<Integer, List<Long>> timestampLists;

  public zzgf.zzm config;

  public AudienceFilterState(AudienceContext audienceContext, String audienceId) {
    this.audienceContext = audienceContext;
    this.audienceId = audienceId;
    fresh = true;
    boolValues = new BitSet();
    boolFlags = new BitSet();
    timestamps = new CompactMap<>();
    timestampLists = new CompactMap<>();
  }

  /**
   * Updates filter state using a filter
   */
  public final void applyFilter(FilterResult filterResult) {
    int id = filterResult.getFilterId();

    handleBool(id, filterResult.flag, boolFlags);
    handleBool(id, filterResult.value, boolValues);

    if (filterResult.latestTimestamp != null) {
      Long oldTimestamp = timestamps.get(id);
      // Integer division truncates, so 1500999 ms becomes 1500 s; the value replaces the stored
      // one only if it is strictly larger.
      long newTimestamp = filterResult.latestTimestamp / 1000;
      if (oldTimestamp == null || newTimestamp > oldTimestamp) {
        timestamps.put(id, newTimestamp);
      }
    }

    if (filterResult.sequenceTimestamp != null) {
      List<Long> timestamps = timestampLists.get(id);
      if (timestamps == null) {
        timestamps = new ArrayList<>();
        timestampLists.put(id, timestamps);
      }

      // A reset result drops the earlier timestamps before the new one is appended.
      if (filterResult.isReset()) {
        timestamps.clear();
      }

      if (zzoh.zza() && audienceContext.app.settings.isFeatureEnabled(audienceId, FeatureFlags.DEDUPLICATE_SEQUENCE_TIMESTAMPS)
              && filterResult.isNewSequence()) {
        timestamps.clear();
      }

      // With the deduplication feature on, a seconds value already in the list is not added again;
      // otherwise duplicates accumulate.
      if (zzoh.zza() && audienceContext.app.settings.isFeatureEnabled(audienceId, FeatureFlags.DEDUPLICATE_SEQUENCE_TIMESTAMPS)){
        long oldTimestamp = filterResult.sequenceTimestamp.longValue() / 1000;
        if (!timestamps.contains(oldTimestamp)) {
          timestamps.add(Long.valueOf(oldTimestamp));
        }
      } else{
        timestamps.add(Long.valueOf(filterResult.sequenceTimestamp.longValue() / 1000));
      }
    }
  }

  /**
   * A null change leaves the bit at that index as it was.
   */
  private void handleBool(int id, Boolean change, BitSet bitSet) {
    if (change != null) {
      bitSet.set(id, change.booleanValue());
    }
  }

  /** Creates a state from existing filter values. */
  public AudienceFilterState(
      AudienceContext audienceContext,
      String audienceId,
      zzgf.zzm config,
      BitSet boolValues,
      BitSet boolFlags,
      CompactMap<Integer, Long> timestamps,
      CompactMap<Integer, Long> singleTimestamps) {
    this.audienceContext = audienceContext;
    this.audienceId = audienceId;
    this.boolValues = boolValues;
    this.boolFlags = boolFlags;
    this.timestamps = timestamps;
    this.timestampLists = new CompactMap<>();

    // Each stored single timestamp seeds a one-element list for its filter.
    for (Integer filterId : singleTimestamps.keySet()) {
      List<Long> timeline = new ArrayList<>();
      timeline.add(singleTimestamps.get(filterId));
      timestampLists.put(filterId, timeline);
    }

    this.fresh = false;
    this.config = config;
  }

  public AudienceFilterState() {
    throw null;
  }
}
