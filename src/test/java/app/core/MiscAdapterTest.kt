package app.core

import android.database.MatrixCursor
import io.flutter.view.AccessibilityBridge.SemanticsNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import textlayout.TextLayoutResult

@RunWith(RobolectricTestRunner::class)
class MiscAdapterTest {
    private val adapter = MiscAdapter(8)

    @Test
    fun plainJobs() {
        var stopped = false
        adapter.accept(object : playback.EventDispatcher.Listener { override fun onStart() {}; override fun onStop() { stopped = true } })
        assertTrue(stopped)
        assertSame(adapter, adapter.withConfig(null).withFlag(true))
        assertEquals(32, (adapter.getComponentsFor(null, null).single() as containers.ContainerExtractor).flags)
        assertTrue(adapter.hasCapability(SemanticsNode().apply { flags = 1 shl 19 }))
        assertEquals(5, (MiscAdapter(18).create() as builders.IndexedFactory).index)
        assertNotNull(adapter.create())
        assertTrue(adapter.createMap() is `j$`.util.concurrent.ConcurrentHashMap<*, *>)
        assertEquals(-0.735, adapter.toSrgb(-0.5), 1e-3)
        assertEquals(0.01292, adapter.toSrgb(0.001), 1e-9)
        val layout = SingleSelectionLayout(true, null, SelectableInfo(2, 2, TextLayoutResult("hello", 10f, 20f)))
        assertEquals(Selection(Selection.AnchorInfo(1), Selection.AnchorInfo(2), false), adapter.createSelection(layout))
    }

    @Test
    fun configuredFeatureFromSettings() {
        sdk.AppContextProvider.initialize(RuntimeEnvironment.getApplication(), "ma")
        settings.AppSettingsManager.fetched["ma"] = settings.AppSettings(null, "config", false)
        adapter.setEnabled(true)
        assertEquals("config", appevents.ConfiguredFeature.config)
        assertTrue(appevents.ConfiguredFeature.enabled)
    }

    @Test
    fun applyKinds() {
        val cursor = MatrixCursor(arrayOf("b")).apply { addRow(arrayOf(byteArrayOf(1, 2, 3))); addRow(arrayOf(byteArrayOf(4, 5, 6, 7, 8))) }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8), adapter.apply(cursor) as ByteArray)
        assertEquals(0, (adapter.apply(MatrixCursor(arrayOf("b"))) as ByteArray).size)
        val bytes = MiscAdapter(0).apply(messaging.MessagingEvent("m1", "SENT")) as ByteArray
        assertEquals("{\"message_id\":\"m1\",\"event\":\"SENT\"}", String(bytes))
    }
}
