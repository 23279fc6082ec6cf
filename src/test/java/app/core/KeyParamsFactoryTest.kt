/*
 * Tests KeyParamsFactory, whose constructor integer selects the job its methods perform. Kind 0
 * covers the plain methods and SIV parsing, kind 8 covers EAX parsing, and kinds 5 and 1 are
 * feature switches. Key bytes are built with Tink proto builders and wrapped in a
 * ProtoKeySerialization with id 7. They are then parsed into Tink key objects whose parameters are
 * checked. Kind 1 reads settings stored under the app name passed to
 * AppContextProvider.initialize, so that call must come first.
 */
package app.core

import android.database.MatrixCursor
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.daead.AesSivKey
import com.google.crypto.tink.proto.AesEaxParams
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.ConcurrentSkipListMap
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import proto.OutputPrefixType.*
import serialization.ProtoKeySerialization
import textlayout.TextLayoutResult

@RunWith(RobolectricTestRunner::class)
class KeyParamsFactoryTest {
    private val factory = KeyParamsFactory(0)

    /**
     * Builds a serialized AES-EAX key with size key bytes and the given IV size; both default to
     * 16.
     */
    private fun eax(size: Int = 16, iv: Int = 16) = com.google.crypto.tink.proto.AesEaxKey.newBuilder()
        .setKeyValue(ByteString.copyFrom(ByteArray(size))).setParams(AesEaxParams.newBuilder().setIvSize(iv)).build().toByteString()

    private fun siv(size: Int) = com.google.crypto.tink.proto.AesSivKey.newBuilder().setKeyValue(ByteString.copyFrom(ByteArray(size))).build().toByteString()

    /**
     * The AES variant in the type URL follows kind (8 gives Eax, anything else Siv) unless
     * overridden, which lets a mismatched URL be tested.
     */
    private fun parse(kind: Int, value: ByteString, prefix: proto.OutputPrefixType = TINK, type: String = if (kind == 8) "Eax" else "Siv") =
        KeyParamsFactory(kind).parseKey(ProtoKeySerialization("type.googleapis.com/google.crypto.tink.Aes${type}Key", value, prefix, 7)).key

    @Test
    fun plainJobs() {
        var started = false
        factory.accept(object : playback.EventDispatcher.Listener { override fun onStart() { started = true }; override fun onStop() {} })
        assertTrue(started)
        // Reads the first row's id, so rows 5 and 6 give 5 and an empty cursor gives null.
        assertEquals(5L, factory.apply(MatrixCursor(arrayOf("id")).apply { addRow(arrayOf(5L)); addRow(arrayOf(6L)) }))
        assertNull(factory.apply(MatrixCursor(arrayOf("id"))))
        // Both builder-style calls return the same instance.
        assertSame(factory, factory.withConfig(null).withFlag(true))
        assertEquals(listOf("a"), factory.collectComponents { listOf("a") })
        assertTrue(factory.getComponentsFor(null, null).single() is streams.StreamExtractor)
        assertTrue(factory.createMap() is ConcurrentSkipListMap<*, *>)
        val layout = SingleSelectionLayout(true, null, SelectableInfo(3, 1, TextLayoutResult("hello", 10f, 20f)))
        // Start 3 and end 1 are kept as the anchors, and the flag is true, matching a crossed
        // layout.
        assertEquals(Selection(Selection.AnchorInfo(3), Selection.AnchorInfo(1), true), factory.createSelection(layout))
    }

    @Test
    fun parsesAesKeys() {
        // EAX accepts a 32-byte key with a 12-byte IV.
        assertEquals(12, (parse(8, eax(32, 12)) as AesEaxKey).parameters.ivSizeBytes)
        // SIV accepts a 64-byte key with the LEGACY prefix.
        assertEquals(64, (parse(0, siv(64), LEGACY) as AesSivKey).parameters.keySizeBytes)
        val (size, gse) = InvalidAlgorithmParameterException::class.java to GeneralSecurityException::class.java
        // A type URL for the other AES variant is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { parse(8, eax(), type = "Siv") }
        // Key sizes 20 for EAX and 16 for SIV fail as InvalidAlgorithmParameterException. A
        // one-byte payload and an UNKNOWN_PREFIX output type fail as GeneralSecurityException.
        assertThrows(size) { parse(8, eax(20)) }
        assertThrows(size) { parse(0, siv(16)) }
        assertThrows(gse) { parse(0, ByteString.copyFrom(byteArrayOf(1))) }
        assertThrows(gse) { parse(8, eax(), UNKNOWN_PREFIX) }
    }

    @Test
    fun featuresSwitchedOn() {
        // Kind 5 only sets featureFlagEnabled and needs no app context.
        KeyParamsFactory(5).setEnabled(true)
        assertTrue(sdk.AppContextProvider.featureFlagEnabled)
        sdk.AppContextProvider.initialize(RuntimeEnvironment.getApplication(), "kpf")
        // Kind 1 copies the second settings field for app "kpf" into FeatureActivator.rules and
        // enables it.
        settings.AppSettingsManager.fetched["kpf"] = settings.AppSettings(null, "rules", false)
        KeyParamsFactory(1).setEnabled(true)
        assertTrue(appevents.FeatureActivator.enabled)
        assertEquals("rules", appevents.FeatureActivator.rules)
    }
}
