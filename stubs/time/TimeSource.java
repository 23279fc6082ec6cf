// Stand-in for the measurement SDK's clock (no member is used).
package time;

public interface TimeSource {
}
