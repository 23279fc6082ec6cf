/*
 * Fills several callback roles from one class, with the kind field choosing the behavior of
 * onEvent, create and apply. apply does the most work: for kind 7 it rethrows a throwable as a
 * lock timeout, for kind 8 it joins the blobs from a cursor into one byte array, and for other
 * kinds it encodes a messaging event to bytes. toSrgb encodes a linear color component with the
 * sRGB curve. setEnabled loads a feature configuration from app settings and enables the feature
 * only if a configuration exists. The remaining methods return fixed extractors, maps, factories
 * or an adjusted text selection.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import instrument.CrashShield;

public final class MiscAdapter implements LayoutProvider, color.PigeonChannelSource, callbacks.ListenerAction, extractor.ExtractorSource, settings.FeatureManager.Callback, persistence.EventStore.Function, providers.ProviderSource, pigeon.PigeonGeneratedChannel.StatusApi.Reply, pigeon.PigeonGeneratedChannel.ControlApi.Reply, factories.ObjectFactory.Creator {
    /**
     * Fixed at construction. onEvent, create and apply branch on it; the other methods ignore it.
     */
    public final int kind;

    public MiscAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch returns without using obj. Kind 14 returns at once, kind 15 reads
     * ReplyState.INITIAL into a local, and other kinds read ReplyCode.INITIAL.
     */
    @Override
    public void onEvent(Object obj) {
        switch (this.kind) {
            case 14:
                return;
            case 15: {
                int replyState = pigeon.Constants.ReplyState.INITIAL;
                return;
            }
            default: {
                int replyCode = pigeon.Constants.ReplyCode.INITIAL;
                return;
            }
        }
    }

    /**
     * Counterpart to a start callback: obj must be an EventDispatcher listener, and it is told to
     * stop.
     */
    @Override
    public void accept(Object obj) {
        ((playback.EventDispatcher.Listener) obj).onStop();
    }

    @Override
    public extractor.ExtractorSource withConfig(subtitles.CueParser.Factory factory) {
        return this;
    }

    /**
     * A new array with one new ContainerExtractor is built on every call, using the default cue
     * parser factory.
     */
    public extractor.Extractor[] createComponents() {
        return new extractor.Extractor[]{new containers.ContainerExtractor(32, subtitles.CueParser.Factory.DEFAULT)};
    }

    /**
     * The result depends only on semantics flag 19 of the node.
     */
    public boolean hasCapability(io.flutter.view.AccessibilityBridge.SemanticsNode node) {
        return node.hasFlag(19);
    }

    /**
     * Kind 18 gets a new IndexedFactory(5); every other kind gets whatever
     * DefaultValues.newDefault returns.
     */
    @Override
    public Object create() {
        switch (this.kind) {
            case 18:
                return new builders.IndexedFactory(5);
            default:
                return defaults.DefaultValues.newDefault();
        }
    }

    @Override
    public extractor.ExtractorSource withFlag(boolean enabled) {
        return this;
    }

    /**
     * Unlike KeyParamsFactory, this map is hash-based and unordered.
     */
    @Override
    public Object createMap() {
        return new ConcurrentHashMap();
    }

    /**
     * Applies the sRGB encoding curve to the magnitude and restores the sign at the end, so
     * negative inputs mirror positive ones. Below the threshold the curve is linear: dividing by
     * 0.0773994 multiplies by 12.92. Above it, x^(1/2.4) minus 0.0521327, divided by 0.9478673,
     * equals 1.055·x^(1/2.4) − 0.055. Example: 0.5 gives 0.7492 − 0.0521 = 0.6971, then 0.6971 /
     * 0.9479 ≈ 0.7354. Example: −0.001 is below the threshold, so it gives −0.01292.
     */
    @Override
    public double toSrgb(double value) {
        float[] primaries = color.ColorSpaces.PRIMARIES;
        double magnitude;
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        double divisor;
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            divisor = 0.07739938080495357;
        }
        return Math.copySign(magnitude / divisor, value);
    }

    /**
     * Builds the same start and end anchor selection as KeyParamsFactory, then passes it through
     * adjustToLayout with the same layout before returning it.
     */
    @Override
    public Selection createSelection(SingleSelectionLayout singleSelectionLayout) {
        SelectableInfo info = singleSelectionLayout.info;
        return SelectionAdjustments.adjustToLayout(new Selection(info.anchorAt(info.startOffset), info.anchorAt(info.endOffset), singleSelectionLayout.getCrossing() == 1), singleSelectionLayout);
    }

    @Override
    public extractor.Extractor[] getComponentsFor(Uri uri, Map map) {
        return createComponents();
    }

    /**
     * Works only when enabled is true and CrashShield has not marked the class. A failure while
     * querying settings is reported against the instance, and the config check still runs, so a
     * config loaded earlier can still turn the feature on. Failures outside that inner block are
     * reported against the class.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            appevents.ConfiguredFeature feature = appevents.ConfiguredFeature.INSTANCE;
            if (!CrashShield.isObjectCrashing(appevents.ConfiguredFeature.class)) {
                try {
                    appevents.ConfiguredFeature instance = appevents.ConfiguredFeature.INSTANCE;
                    instance.getClass();
                    if (!CrashShield.isObjectCrashing(instance)) {
                        try {
                            settings.AppSettings appSettings = settings.AppSettingsManager.querySettings(sdk.AppContextProvider.getApplicationId(), false);
                            if (appSettings != null) {
                                appevents.ConfiguredFeature.config = appSettings.featureConfig;
                            }
                        } catch (Throwable throwable) {
                            CrashShield.handleThrowable(instance, throwable);
                        }
                    }
                    // The feature is enabled only when a configuration is present; with none, the
                    // call ends quietly.
                    if (appevents.ConfiguredFeature.config != null) {
                        appevents.ConfiguredFeature.enabled = true;
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    CrashShield.handleThrowable(appevents.ConfiguredFeature.class, error);
                    return;
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 7 never returns: it always throws, keeping obj as the cause. Kind 8 reads blobs
        // from a cursor, and any other kind encodes a messaging event.
        switch (this.kind) {
            case 7:
                Throwable throwable = (Throwable) obj;
                throw new synchronization.SynchronizationException("Timed out while trying to acquire the lock.", throwable);
            case 8:
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                int count = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    count += blob.length;
                }
                // Reading the cursor takes two passes. The first pass sums blob lengths so this
                // array has the exact size; the second copies each blob after the previous one.
                // For example, blobs of 3 and 5 bytes give an 8-byte array, with the second blob
                // starting at position 3. An empty cursor gives a zero-length array.
                byte[] bArr = new byte[count];
                int position = 0;
                for (int index = 0; index < arrayList.size(); index++) {
                    byte[] chunk = (byte[]) arrayList.get(index);
                    System.arraycopy(chunk, 0, bArr, position, chunk.length);
                    position += chunk.length;
                }
                return bArr;
            default:
                messaging.MessagingEvent event = (messaging.MessagingEvent) obj;
                event.getClass();
                encoders.DataEncoder encoder = com.google.firebase.messaging.MessagingEventEncoder.INSTANCE;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }
}
