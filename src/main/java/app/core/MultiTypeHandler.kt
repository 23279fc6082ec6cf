/*
 * Implements many unrelated callback and factory interfaces in one class, and the constructor's
 * `type` selects behaviour only in handleVoid, setEnabled and createComponent, while every other
 * method acts the same for any type. The methods share no instance state beyond `type`. Some of
 * them, such as parseKey, then createPrimitive, form steps of a larger flow through the interfaces
 * they implement. Others only change global state: setEnabled installs the crash handler and
 * uploads stored crash reports.
 */
package app.core

import keys.Key
import com.google.crypto.tink.InsecureSecretKeyAccess
import app.channel.ChannelSource
import app.channel.SrgbConverter
import crash.CrashShield
import instrument.ThreadCheck
import instrument.InstrumentUtility
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import media.ResourceTracker
import instrument.CrashFlags
import components.Resolver
import components.ComponentLookup
import sdk.AppContextProvider
import graph.GraphRequestBatch
import graph.GraphRequestConfig
import graph.GraphRequestTask
import sdk.SdkStateChecker
import mediadecoder.Decoder
import mediadecoder.CodecDescriptor
import mediadecoder.CodecNames
import io.intercom.android.sdk.utilities.commons.TimeProvider
import serialization.KeyParser
import serialization.Serialization
import serialization.ProtoKeySerialization
import keys.PrimitiveConstructor
import appevents.SuggestedEvents
import org.json.JSONException
import org.json.JSONObject
import keys.HmacKeyData
import keys.HmacKeyFormat
import keys.HmacProtoSerialization
import keys.HmacPrimitive
import com.google.crypto.tink.proto.HmacKey
import pigeon.ModelRegistry
import pigeon.PigeonBinding
import pigeon.PigeonGeneratedChannel
import pigeon.PigeonStatus
import keystore.AndroidKeyStore
import keystore.KeyStoreHandle
import keystore.KeyStoreProvider
import secrets.SecretBytes
import callbacks.ListenerAction
import mediacommon.VersionInfo
import settings.AppSettings
import graph.BatchLogger
import sdk.DeviceInfoUtils
import features.FeatureFlags
import settings.AppSettingsManager
import instrument.CrashFileFilter
import instrument.CrashLog
import instrument.CrashReportCallback
import instrument.CrashHandler
import android.content.Context
import android.util.Log
import components.Event
import components.ProviderHost
import ui.ProviderSource
import java.io.File
import java.security.GeneralSecurityException
import java.util.TreeMap

/**
 * 다중 인터페이스 구현 클래스. type 상수로 디스패치.
 */
class MultiTypeHandler(val type: Int) :
    ProviderSource,
    Resolver,
    LayoutProvider,
    ChannelSource,
    Decoder.Callback,
    ListenerAction,
    CodecNames.Listener,
    FeatureFlags.Listener,
    PrimitiveConstructor.Callback,
    KeyParser.ParsingFunction,
    ProviderHost.ProviderCallback,
    KeyStoreProvider,
    PigeonGeneratedChannel.OpHandler.Reply,
    PigeonGeneratedChannel.UpHandler.Reply,
    PigeonGeneratedChannel.FetchHandler.Reply,
    PigeonGeneratedChannel.ClearHandler.Reply,
    TimeProvider {

    /**
     * Wall-clock time, so successive readings can go backwards if the system clock is changed.
     */
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun handleVoid(o: Any?) {
        // Any argument other than null or a Void fails here with ClassCastException before the
        // type switch runs.
        val value = o as Void?
        when (this.type) {
            17 -> {
            }
            18 -> {
                val unused = ModelRegistry.Flags.value
            }
            19 -> {
            }
            20 -> {
                val unused = PigeonBinding.Inputs.value
            }
            21 -> {
                val unused = PigeonBinding.Outputs.value
            }
            else -> {
                val unused = PigeonStatus.Flags.value
            }
        }
    }

    /**
     * Ranks codecs for the caller's comparison. For example, "OMX.google.x" or "c2.android.y"
     * gives 1, "OMX.MTK.AUDIO.DECODER.RAW" gives -1 only when sdkInt is below 26, and every other
     * name gives 0.
     */
    override fun compareCodecs(o: Any?): Int {
        val codecDesc = o as CodecDescriptor
        val str = codecDesc.name
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1
        }
        return if (VersionInfo.sdkInt < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) -1 else 0
    }

    override fun onEventReceived(b_: Event) {
    }

    /**
     * Does nothing when z is false, for any type. Type 7 enables suggested events; every other
     * type installs crash handling.
     */
    override fun setEnabled(z: Boolean) {
        when (this.type) {
            7 -> {
                // Failures are passed to CrashShield.recordFailure instead of being thrown, so the
                // caller never sees an exception from this branch.
                if (z && !CrashShield.isKilled(SuggestedEvents::class.java)) {
                    try {
                        if (!CrashShield.isKilled(SuggestedEvents)) {
                            try {
                                val settings: AppSettings? = AppSettingsManager.loadAppSettings(AppContextProvider.getApplicationId(), false)
                                if (settings != null) {
                                    val features = DeviceInfoUtils.parseFeatureSet(settings.enabledFeatures)
                                    if (features != null) {
                                        // The stored feature set is replaced only when settings
                                        // load and parse to a non-null set. Otherwise the earlier
                                        // SuggestedEvents.events value stays and is checked below.
                                        SuggestedEvents.events = features
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.recordFailure(SuggestedEvents, e)
                            }
                        }
                        val hashSet = SuggestedEvents.events
                        // Enabling needs at least one feature, so a null or empty set leaves
                        // SuggestedEvents.enabled unchanged.
                        if (!(hashSet == null || hashSet.isEmpty())) {
                            SuggestedEvents.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShield.recordFailure(SuggestedEvents::class.java, e)
                    }
                }
            }
            else -> {
                if (z) {
                    // Holding the lock makes sending and installing atomic, so concurrent calls
                    // install at most one CrashHandler.
                    synchronized(CrashHandler.lock) {
                        if (SdkStateChecker.isEnabled()) {
                            CrashHandler.Companion.sendStoredReports()
                        }
                        if (CrashHandler.installed != null) {
                            Log.w("zb.b", "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            // The new handler receives the previous default handler, possibly
                            // null, so the earlier handler is kept inside the chain. A second call
                            // only logs a warning.
                            CrashHandler.installed = CrashHandler(defaultUncaughtExceptionHandler)
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.installed)
                        }
                    }
                    if (FeatureFlags.isEnabled(FeatureFlags.Flag.CrashShield)) {
                        CrashFlags.enabled = true
                        if (SdkStateChecker.isEnabled() && !DeviceInfoUtils.isDebug()) {
                            val crashDir = InstrumentUtility.getInstrumentReportDir()
                            // A missing report directory, or a null result from listFiles, leaves
                            // an empty list, so nothing is uploaded.
                            val listFiles = if (crashDir == null) emptyArray<File>() else crashDir.listFiles(CrashFileFilter(0))
                            val requests = ArrayList<GraphRequestConfig>()
                            for (file in listFiles ?: emptyArray<File>()) {
                                val crashLog = CrashLog(file)
                                if (crashLog.isValid()) {
                                    // Each valid log becomes one POST to
                                    // "<applicationId>/instruments" with a single "crash_shield"
                                    // field. A JSONException skips only that file.
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", crashLog.toString())
                                        requests.add(
                                            GraphRequestConfig.Companion.newPostRequest(
                                                null,
                                                String.format("%s/instruments", *arrayOf<Any>(AppContextProvider.getApplicationId())),
                                                json,
                                                CrashReportCallback(crashLog, 0)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // The batch is logged and run on the SDK executor only when at least
                            // one request was built, so an empty batch is never sent.
                            if (!requests.isEmpty()) {
                                val batch = GraphRequestBatch(requests)
                                BatchLogger.logBatch(batch)
                                GraphRequestTask(batch).executeOnExecutor(AppContextProvider.getExecutor(), *arrayOfNulls<Void>(0))
                            }
                        }
                        // Set even when uploading was skipped for a disabled SDK or a debug build.
                        // It depends only on the CrashShield flag.
                        CrashShield.initialized = true
                    }
                    if (FeatureFlags.isEnabled(FeatureFlags.Flag.ThreadCheck)) {
                        val unused4 = ThreadCheck.threshold
                    }
                }
            }
        }
    }

    override fun accept(o: Any?) {
        // Casting means every argument must be a ResourceTracker.Releasable. Null or any other
        // type throws before release is called.
        val releasable = o as ResourceTracker.Releasable
        releasable.release()
    }

    override fun createComponent(target: ComponentLookup): Any? {
        // Every nonzero type builds dynamic links from the lookup, and only type 0 returns the
        // value from ExecutorsRegistrar.c.
        if (this.type != 0) {
            return FirebaseDynamicLinkRegistrar.createDynamicLinks(target)
        }
        return ExecutorsRegistrar.c.get()
    }

    override fun createPrimitive(u: Key): Any {
        // The key must already be HmacKeyData, for example a key produced by parseKey below. Any
        // other Key type throws ClassCastException.
        val hmacPrivateKey = u as HmacKeyData
        return HmacPrimitive(hmacPrivateKey)
    }

    override fun parseKey(u_: Serialization): Key {
        val access = InsecureSecretKeyAccess.get()
        val serialized = u_ as ProtoKeySerialization
        // This check sits outside the try, so a wrong type URL reaches the caller as
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
            val proto = HmacKey.parseFrom(serialized.value, ExtensionRegistryLite.getEmptyRegistry())
            // Only version 0 is accepted. Any other version number throws before any parameters
            // are read.
            if (proto.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val formatBuilder = HmacKeyFormat.Builder()
            // The key size is taken from the actual key bytes, so a 32-byte key value gives
            // keySizeBytes 32. The tag size and hash come from the proto params, and the variant
            // comes from the serialization's output prefix type.
            formatBuilder.keySizeBytes = proto.getKeyValue().size()
            formatBuilder.tagSizeBytes = proto.getParams().getTagSize()
            formatBuilder.hashType = HmacProtoSerialization.toHashType(proto.getParams().getHash())
            formatBuilder.variant = HmacProtoSerialization.toVariant(serialized.outputPrefixType)
            val format = formatBuilder.build()
            val keyBuilder = HmacKeyData.Builder()
            keyBuilder.parameters = format
            // The key bytes are copied into SecretBytes under InsecureSecretKeyAccess. The
            // idRequirement is carried over so the built key matches its serialization.
            keyBuilder.keyBytes = SecretBytes.copyFrom(proto.getKeyValue().toByteArray(), access)
            keyBuilder.idRequirement = serialized.idRequirement
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    override fun createMap(): MutableMap<Any?, Any?> {
        // TreeMap keeps keys sorted by natural ordering. Keys must be mutually Comparable, and a
        // null key throws.
        return TreeMap()
    }

    /**
     * Applies a piecewise curve to the magnitude: linear below 0.04045 and a 2.4 power at or above
     * it. The input's sign is then restored. For example, 0.5 gives about 0.214, 0.02 gives about
     * 0.00155, and -0.5 gives about -0.214.
     */
    override fun toLinear(d: Double): Double {
        val unused = SrgbConverter.gammaTable
        val d2 = if (d < 0.0) -d else d
        val d3 = if (d2 >= 0.04045) Math.pow(0.9478672985781991 * d2 + 0.05213270142180095, 2.4) else d2 * 0.07739938080495357
        return Math.copySign(d3, d)
    }

    override fun createKeyStore(context: Context): KeyStoreHandle {
        // Each call creates a new AndroidKeyStore bound to the given context, and nothing is
        // cached.
        return AndroidKeyStore(context)
    }

    override fun createSelection(layout: SingleSelectionLayout): SelectionResult {
        // Delegates to SelectionFactory with the shared EndOffsetReader singleton, so every
        // selection uses the same offset reader.
        return SelectionFactory.create(layout, LayoutProvider.Instances.EndOffsetReader.INSTANCE)
    }
}
