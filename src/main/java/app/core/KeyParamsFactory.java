/*
 * Fills many unrelated callback roles from one class, and the kind field picks the branch taken in
 * onEvent, parseKey and setEnabled. Its largest job is parseKey, which turns a proto key
 * serialization into an AES-EAX key (kind 8) or an AES-SIV key (any other kind). It checks the
 * type URL, version, key size and prefix type before it builds parameters and copies the key
 * bytes. The other methods are small adapters: reading one long from a cursor, returning a fixed
 * extractor set, starting a listener, enabling a feature, making a sorted concurrent map, or
 * building a text selection from a layout's offsets.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.components.ComponentRegistrar;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import instrument.CrashShield;
import keys.Key;

public final class KeyParamsFactory implements LayoutProvider, callbacks.ListenerAction, extractor.ExtractorSource, features.FeatureCheck.Callback, settings.FeatureManager.Callback, persistence.EventStore.Function, serialization.KeyParser.ParsingFunction, components.RegistrarProcessor, providers.ProviderSource, pigeon.PigeonGeneratedChannel.EventsApi.Reply, pigeon.PigeonGeneratedChannel.QueriesApi.Reply, pigeon.PigeonGeneratedChannel.StatusApi.Reply, pigeon.PigeonGeneratedChannel.ControlApi.Reply {
    /**
     * Fixed at construction. Only onEvent, parseKey and setEnabled look at it; every other method
     * behaves the same for any kind.
     */
    public final int kind;

    public KeyParamsFactory(int i) {
        this.kind = i;
    }

    /**
     * Every branch returns without using obj. Kinds 14 to 16 return at once, kind 17 reads
     * ReplyState.INITIAL into a local, and any other kind reads ReplyCode.INITIAL.
     */
    @Override
    public void onEvent(Object obj) {
        switch (this.kind) {
            case 14:
            case 15:
            case 16:
                return;
            case 17: {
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
     * obj must be an EventDispatcher listener; any other object fails the cast with
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((playback.EventDispatcher.Listener) obj).onStart();
    }

    /**
     * Reads column 0 of the next row as a long, so only the first remaining row counts. A cursor
     * with no rows left yields null instead of a number.
     */
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    /**
     * The factory is ignored and the same instance comes back, so this configuration step has no
     * effect.
     */
    @Override
    public extractor.ExtractorSource withConfig(subtitles.CueParser.Factory factory) {
        return this;
    }

    @Override
    public List collectComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Each call builds a new array holding one new StreamExtractor, so callers never share
     * extractor instances.
     */
    public final extractor.Extractor[] createComponents() {
        return new extractor.Extractor[]{new streams.StreamExtractor(0)};
    }

    @Override
    public Key parseKey(serialization.Serialization keySerialization) throws GeneralSecurityException {
        // The same access token is used to copy the raw key bytes on both paths.
        com.google.crypto.tink.SecretKeyAccess secretAccess = com.google.crypto.tink.InsecureSecretKeyAccess.get();
        // Kind 8 takes the AES-EAX path; every other kind falls through to AES-SIV.
        switch (this.kind) {
            case 8:
                serialization.ProtoKeySerialization eaxSerialization = (serialization.ProtoKeySerialization) keySerialization;
                // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException,
                // so callers catching only the latter will not catch it.
                if (!eaxSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    // Malformed bytes raise InvalidProtocolBufferException, which the catch below
                    // turns into a GeneralSecurityException.
                    proto.AesEaxKey eaxProtoKey = proto.AesEaxKey.parseFrom(eaxSerialization.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (eaxProtoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    aead.AesEaxParameters.Builder eaxParametersBuilder = new aead.AesEaxParameters.Builder();
                    int size = eaxProtoKey.getKeyValue().size();
                    // Only the three AES key lengths pass. For example, a 20-byte key value is
                    // rejected here with its size in the message.
                    if (size != 16 && size != 24 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                    }
                    eaxParametersBuilder.keySizeBytes = size;
                    int ivSize = eaxProtoKey.getParams().getIvSize();
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                    }
                    eaxParametersBuilder.ivSizeBytes = ivSize;
                    // The tag size is always set to 16 bytes; nothing in the proto is read for it.
                    eaxParametersBuilder.tagSizeBytes = 16;
                    proto.OutputPrefixType eaxOutputPrefixType = eaxSerialization.outputPrefixType;
                    // Maps prefix-type ordinals to variants: 1 gives TINK, 2 and 4 give CRUNCHY, 3
                    // gives NO_PREFIX, and any other ordinal, 0 included, throws.
                    int ordinal = eaxOutputPrefixType.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + eaxOutputPrefixType.getNumber());
                                }
                                eaxParametersBuilder.variant = aead.AesEaxParameters.Variant.CRUNCHY;
                            } else {
                                eaxParametersBuilder.variant = aead.AesEaxParameters.Variant.NO_PREFIX;
                            }
                        } else {
                            eaxParametersBuilder.variant = aead.AesEaxParameters.Variant.CRUNCHY;
                        }
                    } else {
                        eaxParametersBuilder.variant = aead.AesEaxParameters.Variant.TINK;
                    }
                    aead.AesEaxParameters eaxParameters = eaxParametersBuilder.build();
                    aead.AesEaxKey.Builder eaxKeyBuilder = new aead.AesEaxKey.Builder();
                    eaxKeyBuilder.parameters = eaxParameters;
                    eaxKeyBuilder.keyBytes = secrets.SecretBytes.copyFrom(eaxProtoKey.getKeyValue().toByteArray(), secretAccess);
                    // The id requirement is copied from the serialization, so the key keeps the
                    // same id the prefix was built with.
                    eaxKeyBuilder.idRequirement = eaxSerialization.idRequirement;
                    return eaxKeyBuilder.build();
                } catch (InvalidProtocolBufferException unused) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            default:
                serialization.ProtoKeySerialization sivSerialization = (serialization.ProtoKeySerialization) keySerialization;
                if (!sivSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters");
                }
                try {
                    proto.AesSivKey sivProtoKey = proto.AesSivKey.parseFrom(sivSerialization.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (sivProtoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    daead.AesSivParameters.Builder sivParametersBuilder = new daead.AesSivParameters.Builder();
                    int size2 = sivProtoKey.getKeyValue().size();
                    // AES-SIV keys are accepted at 32, 48 or 64 bytes, twice the plain AES sizes.
                    // For example, a 16-byte value is rejected.
                    if (size2 != 32 && size2 != 48 && size2 != 64) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(size2)));
                    }
                    sivParametersBuilder.keySizeBytes = size2;
                    proto.OutputPrefixType sivOutputPrefixType = sivSerialization.outputPrefixType;
                    // Unlike the EAX path, the variant comes from a lookup table, and any prefix
                    // type missing from it throws.
                    Map<proto.OutputPrefixType, daead.AesSivParameters.Variant> map = daead.AesSivProtoSerialization.VARIANTS_BY_OUTPUT_PREFIX;
                    if (!map.containsKey(sivOutputPrefixType)) {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + sivOutputPrefixType.getNumber());
                    }
                    sivParametersBuilder.variant = map.get(sivOutputPrefixType);
                    // Both fields are checked for null before the parameters constructor runs,
                    // each failing with its own message.
                    Integer keySize = sivParametersBuilder.keySizeBytes;
                    if (keySize == null) {
                        throw new GeneralSecurityException("Key size is not set");
                    }
                    daead.AesSivParameters.Variant variant = sivParametersBuilder.variant;
                    if (variant == null) {
                        throw new GeneralSecurityException("Variant is not set");
                    }
                    daead.AesSivParameters sivParameters = new daead.AesSivParameters(keySize, variant);
                    daead.AesSivKey.Builder sivKeyBuilder = new daead.AesSivKey.Builder();
                    sivKeyBuilder.parameters = sivParameters;
                    sivKeyBuilder.keyBytes = secrets.SecretBytes.copyFrom(sivProtoKey.getKeyValue().toByteArray(), secretAccess);
                    sivKeyBuilder.idRequirement = sivSerialization.idRequirement;
                    return sivKeyBuilder.build();
                } catch (InvalidProtocolBufferException unused2) {
                    throw new GeneralSecurityException("Parsing AesSivKey failed");
                }
        }
    }

    @Override
    public extractor.ExtractorSource withFlag(boolean enabled) {
        return this;
    }

    @Override
    public extractor.Extractor[] getComponentsFor(Uri uri, Map map) {
        return createComponents();
    }

    /**
     * Passing false does nothing for any kind. With true, kind 5 only raises a static flag, and
     * other kinds activate FeatureActivator.
     */
    @Override
    public void setEnabled(boolean enabled) {
        switch (this.kind) {
            case 5:
                if (enabled) {
                    sdk.AppContextProvider.featureFlagEnabled = true;
                    return;
                } else {
                    return;
                }
            default:
                if (enabled) {
                    // Skips activation entirely once CrashShield has marked the class as crashing.
                    // Any throwable from activation goes to CrashShield instead of reaching the
                    // caller.
                    if (!CrashShield.isObjectCrashing(appevents.FeatureActivator.class)) {
                        try {
                            // The flag is set before activate runs, so it stays true even if
                            // activate throws.
                            appevents.FeatureActivator.enabled = true;
                            appevents.FeatureActivator.INSTANCE.activate();
                            return;
                        } catch (Throwable throwable) {
                            CrashShield.handleThrowable(appevents.FeatureActivator.class, throwable);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Returns a new sorted, thread-safe map on each call, so keys come back in their natural
     * order.
     */
    @Override
    public Object createMap() {
        return new ConcurrentSkipListMap();
    }

    /**
     * Builds the selection from the anchors at the layout's start and end offsets. The third
     * argument is true only when getCrossing returns 1. Unlike MiscAdapter, no layout adjustment
     * is applied.
     */
    @Override
    public Selection createSelection(SingleSelectionLayout singleSelectionLayout) {
        SelectableInfo info = singleSelectionLayout.info;
        return new Selection(info.anchorAt(info.startOffset), info.anchorAt(info.endOffset), singleSelectionLayout.getCrossing() == 1);
    }
}
