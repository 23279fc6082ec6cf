// Stand-in for the measurement SDK's app metadata provider (no member is used).
package appinfo;

public interface AppInfoProvider {
}
