// Stand-in for the measurement SDK's result of one audience filter evaluation (timestamps in ms).
package analytics.internal;

public final class FilterResult {
    public int filterId;
    public Boolean flag;
    public Boolean value;
    public Long latestTimestamp;
    public Long sequenceTimestamp;
    public boolean reset;
    public boolean newSequence;

    public int getFilterId() {
        return filterId;
    }

    public boolean isReset() {
        return reset;
    }

    public boolean isNewSequence() {
        return newSequence;
    }
}
