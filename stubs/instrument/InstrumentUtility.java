// Stand-in for the analytics/ads SDK's instrument utility: where its crash logs are kept.
package instrument;

public final class InstrumentUtility {
    /** The crash-log directory in the app cache; null if it can't be made. */
    public static java.io.File getInstrumentReportDir() {
        java.io.File dir = new java.io.File(sdk.AppContextProvider.getContext().getCacheDir(), "instrument");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
