/*
 * Tests MultiTypeHandler, whose constructor integer selects the job. Kind 0 covers the plain
 * methods and HMAC key parsing, kind 1 both builds DynamicLinks and installs crash
 * instrumentation, and kind 7 loads suggested events. Before each test, AppContextProvider is
 * initialized as "app", so settings placed in AppSettingsManager.fetched["app"] are what the
 * enabled kinds read. Parsed HMAC keys become a Tink Mac whose tags are compared with JCE
 * HmacSHA256 output.
 */
package app.core

import instrument.InstrumentUtility
import com.google.crypto.tink.Mac
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.proto.HmacKey
import com.google.crypto.tink.proto.HmacParams
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar.DynamicLinks
import graph.GraphRequestConfig
import mediadecoder.CodecDescriptor
import java.io.File
import java.security.GeneralSecurityException
import java.util.TreeMap
import javax.crypto.spec.SecretKeySpec
import appevents.SuggestedEvents
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import proto.OutputPrefixType
import serialization.ProtoKeySerialization
import textlayout.TextLayoutResult
import features.FeatureFlags
import instrument.CrashHandler
import crash.CrashShield
import instrument.CrashFlags
import media.ResourceTracker
import keystore.AndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class MultiTypeHandlerTest {
    private val handler = MultiTypeHandler(0)
    private val url = "type.googleapis.com/google.crypto.tink.HmacKey"
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun app() = sdk.AppContextProvider.initialize(context, "app")

    /**
     * Serializes an HmacKey whose key bytes count up from 0, with the given version and hash and a
     * 16-byte tag; the defaults parse successfully.
     */
    private fun hmac(key: Int = 16, version: Int = 0, hash: HashType = HashType.SHA256) = HmacKey.newBuilder().setVersion(version)
        .setKeyValue(ByteString.copyFrom(ByteArray(key) { it.toByte() })).setParams(HmacParams.newBuilder().setHash(hash).setTagSize(16)).build().toByteString()

    @Test
    fun plainJobs() {
        // currentTimeMillis is only checked to be within one second of the system clock.
        assertTrue(System.currentTimeMillis() - handler.currentTimeMillis() < 1000)
        // "OMX.google.aac" and "c2.android.mp3" score 1; the other two names score 0.
        for ((name, score) in listOf("OMX.google.aac" to 1, "c2.android.mp3" to 1, "OMX.MTK.AUDIO.DECODER.RAW" to 0, "OMX.qcom" to 0)) {
            assertEquals(score, handler.compareCodecs(CodecDescriptor(name)))
        }
        var released = 0
        // The releasable runs once, as soon as it is accepted.
        handler.accept(ResourceTracker.Releasable { released++ })
        assertEquals(1, released)
        assertSame(ExecutorsRegistrar.c.get(), handler.createComponent(object : components.ComponentLookup {}))
        // Kind 1 builds a DynamicLinks component instead.
        assertTrue(MultiTypeHandler(1).createComponent(object : components.ComponentLookup {}) is DynamicLinks)
        // Each createMap call returns an empty TreeMap.
        assertTrue(handler.createMap() is TreeMap && handler.createMap().isEmpty())
        // toLinear applies the sRGB decoding curve, mirrored for negatives. 0.5 gives about 0.214
        // and -0.5 its negative. 0.04 lies in the linear segment and is divided by 12.92.
        assertEquals(0.214, handler.toLinear(0.5), 1e-3)
        assertEquals(-0.214, handler.toLinear(-0.5), 1e-3)
        assertEquals(0.04 / 12.92, handler.toLinear(0.04), 1e-9)
        assertSame(context, (handler.createKeyStore(context) as AndroidKeyStore).context)
        val layout = SingleSelectionLayout(true, null, SelectableInfo(2, 8, TextLayoutResult("hello world", 10f, 20f)))
        // Offsets 2..8 in "hello world" expand to 0..11, the whole text, and are not crossed.
        assertEquals(Selection(Selection.AnchorInfo(0), Selection.AnchorInfo(11), false), handler.createSelection(layout))
    }

    @Test
    fun parsedHmacKeyMacs() {
        val key = handler.parseKey(ProtoKeySerialization(url, hmac(), OutputPrefixType.RAW, null))
        val mac = handler.createPrimitive(key) as Mac
        val jce = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(ByteArray(16) { it.toByte() }, "HmacSHA256")) }
        // The tag equals the first 16 bytes of the JCE result, matching the 16-byte tag size; the
        // RAW prefix adds no bytes.
        assertArrayEquals(jce.doFinal("data".toByteArray()).copyOf(16), mac.computeMac("data".toByteArray()))
        assertThrows(IllegalArgumentException::class.java) { handler.parseKey(ProtoKeySerialization("x", hmac(), OutputPrefixType.RAW, null)) }
        // Version 1, a 10-byte key, an unknown hash and a one-byte payload each fail as
        // GeneralSecurityException.
        for (bytes in listOf(hmac(version = 1), hmac(key = 10), hmac(hash = HashType.UNKNOWN_HASH), ByteString.copyFrom(byteArrayOf(1)))) {
            assertThrows(GeneralSecurityException::class.java) { handler.parseKey(ProtoKeySerialization(url, bytes, OutputPrefixType.RAW, null)) }
        }
    }

    @Test
    fun suggestedEventsFromSettings() {
        // The first settings field carries a JSON array, which kind 7 turns into the
        // SuggestedEvents set.
        settings.AppSettingsManager.fetched["app"] = settings.AppSettings("[\"purchase\"]", null, false)
        MultiTypeHandler(7).setEnabled(true)
        assertEquals(setOf("purchase"), SuggestedEvents.events)
        assertTrue(SuggestedEvents.enabled)
    }

    @Test
    fun instrumentStartInstallsHandlerAndUploadsLogs() {
        // A log file in the report directory gives the kind 1 start something to upload and then
        // delete.
        val log = File(InstrumentUtility.getInstrumentReportDir(), "shield_log_1.json").apply { writeText("{\"callstack\":\"at x\",\"timestamp\":1}") }
        FeatureFlags.enabled.add(FeatureFlags.Flag.CrashShield)
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        MultiTypeHandler(1).setEnabled(true)
        val installed = CrashHandler.installed
        // Enabling twice keeps the handler installed by the first call as the process default.
        MultiTypeHandler(1).setEnabled(true)
        assertSame(installed!!, Thread.getDefaultUncaughtExceptionHandler())
        // Polls for up to 200 × 10 ms, about two seconds, for the uploaded file to be deleted.
        for (i in 0 until 200) if (log.exists()) Thread.sleep(10)
        assertFalse(log.exists())
        // The log's callstack text is posted to "app/instruments".
        assertTrue(GraphRequestConfig.posted.any { it.first == "app/instruments" && it.second.contains("at x") })
        assertTrue(CrashShield.initialized && CrashFlags.enabled)
        // Restores the default handler and CrashShield flag so later tests do not inherit them.
        Thread.setDefaultUncaughtExceptionHandler(previous)
        CrashShield.initialized = false
    }
}
