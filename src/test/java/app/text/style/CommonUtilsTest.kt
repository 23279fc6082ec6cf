/*
 * Checks CommonUtils, a set of unrelated static helpers: thread-pool sizing, hex encoding,
 * descriptor name sets and arrays, serializer error text, JSON reading with error mapping,
 * text-style defaulting, an image-size threshold, an open-file limiter and a Base64 round trip of
 * string lists. Each test calls the helpers directly with small hand-built inputs. The limiter
 * test first sets FileCountLimiter's shared static fields, and its expected results depend on that
 * order.
 */
package app.text.style

import android.os.SystemClock
import com.google.gson.*
import com.google.gson.stream.JsonReader
import decoding.FileCountLimiter
import descriptors.SerialDescriptor
import drawing.Fill
import font.FontFamily
import java.io.*
import java.util.concurrent.ThreadPoolExecutor
import layout.LayoutDirection.Ltr
import layout.LayoutDirection.Rtl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugin.CachedNames
import reflect.ClassRef
import size.Dimension
import size.ImageSize
import text.*

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    // Minimal descriptor with two elements named n0 and n1, reused for the set and array
    // conversions.
    private val names = object : SerialDescriptor {
        override fun elementCount() = 2
        override fun elementName(index: Int) = "n$index"
    }

    private fun json(reader: Reader) = CommonUtils.readJsonElement(JsonReader(reader))

    @Test
    fun threadPoolHexDescriptorsAndMessage() {
        val pool = CommonUtils.createThreadPool(true) as ThreadPoolExecutor
        // Core size is the processor count minus one, clamped to 2..4; for example, 8 processors
        // give 4 and 2 processors give 2.
        assertEquals((Runtime.getRuntime().availableProcessors() - 1).coerceIn(2, 4), pool.corePoolSize)
        pool.shutdown()
        // Each byte becomes two upper-case hex digits; -1 is 0xFF as an unsigned byte.
        assertEquals("0AFF", CommonUtils.toHexString(byteArrayOf(10, -1)))
        assertEquals(setOf("n0", "n1"), CommonUtils.toSet(names))
        val cached = setOf("x")
        // A descriptor that also implements CachedNames has its cached set returned as is, not a
        // rebuilt one.
        assertSame(cached, CommonUtils.toSet(object : SerialDescriptor by names, CachedNames { override fun serialNames() = cached }))
        // Null and empty lists both yield the shared EMPTY_DESCRIPTORS instance.
        assertSame(CommonUtils.EMPTY_DESCRIPTORS, CommonUtils.toDescriptorArray(null))
        assertSame(CommonUtils.EMPTY_DESCRIPTORS, CommonUtils.toDescriptorArray(emptyList()))
        assertSame(names, CommonUtils.toDescriptorArray(listOf(names))[0])
        // A null simple name falls back to a placeholder in the message.
        val message = CommonUtils.serializerNotFoundMessage(object : ClassRef { override fun simpleName() = null })
        assertTrue(message.startsWith("Serializer for class '<local class name not available>' is not found."))
    }

    @Test
    fun readJsonElementParsesOrMapsTheError() {
        assertEquals(1, json(StringReader("{\"a\":1}")).asJsonObject["a"].asInt)
        // Empty input gives JsonNull rather than an error; truncated input and unquoted keys both
        // map to JsonSyntaxException.
        assertSame(JsonNull.INSTANCE, json(StringReader("")))
        for (bad in listOf("{\"a\":", "{a:1}")) assertThrows(JsonSyntaxException::class.java) { json(StringReader(bad)) }
        // A FileReader on an unopened FileDescriptor fails when read, which maps to
        // JsonIOException.
        assertThrows(JsonIOException::class.java) { json(FileReader(FileDescriptor())) }
    }

    @Test
    fun resolveTextStyleFillsEveryDefault() {
        // Style with every field left unset, used for the full default check and, copied with a
        // new direction, for each direction case.
        val unset = TextStyle(
            SpanStyle(TextForegroundStyle(16L), 0x7FC00000L, null, null, null, null, null, 0x7FC00000L, null, null, null, 16L, null, null, null, null),
            ParagraphStyle(Int.MIN_VALUE, 3, 0x7FC00000L, null, null, null, 0, Int.MIN_VALUE, null), null)
        val resolved = CommonUtils.resolveTextStyle(unset, Rtl)
        with(resolved.spanStyle) {
            assertEquals(listOf(0xFF000000L shl 32, 0x1_4160_0000L, 400, 0, 1, FontFamily.DEFAULT, "", 0x1_0000_0000L, 0L, Fill.INSTANCE),
                listOf(foreground.color, fontSize, fontWeight!!.weight, fontStyle!!.value, fontSynthesis!!.value, fontFamily, fontFeatureSettings, letterSpacing, background, drawStyle))
        }
        with(resolved.paragraphStyle) { assertEquals(listOf(5, 5, 1, 1), listOf(textAlign, textDirection, lineBreak, hyphens)) }
        // The resolved direction depends on the requested one and the layout direction: 3 under
        // Ltr becomes 4, an unset direction becomes 1 under Ltr and 2 under Rtl, and an explicit 2
        // is kept.
        for ((direction, layout, expected) in listOf(Triple(3, Ltr, 4), Triple(Int.MIN_VALUE, Ltr, 1), Triple(Int.MIN_VALUE, Rtl, 2), Triple(2, Ltr, 2))) {
            val style = unset.copy(paragraphStyle = unset.paragraphStyle.copy(textDirection = direction))
            assertEquals(expected, CommonUtils.resolveTextStyle(style, layout).paragraphStyle.textDirection)
        }
    }

    @Test
    fun decodePolicy() {
        // A 101-pixel width counts as above the threshold, a 100-pixel width does not even with a
        // 500-pixel height, and an undefined width with a 101-pixel height counts.
        for ((w, h, expected) in listOf(Triple(101, 200, true), Triple(100, 500, false), Triple(null, 101, true))) {
            val size = ImageSize(w?.let { Dimension.Pixels(it) } ?: Dimension.Undefined, Dimension.Pixels(h))
            assertEquals(expected, CommonUtils.isAboveThreshold(size))
        }
        val dir = createTempDir()
        // With 800 files in the watched directory, the counter reset and the last check marked as
        // now, the limiter allows 30 calls and refuses the 31st.
        repeat(800) { File(dir, "$it").createNewFile() }
        FileCountLimiter.directory = dir
        FileCountLimiter.lastCheckMillis = SystemClock.uptimeMillis()
        FileCountLimiter.checkCount = 0
        assertEquals(List(30) { true } + false, List(31) { CommonUtils.canOpenMoreFiles() })
        dir.listFiles()!!.forEach { it.delete() }
        // With the directory emptied and the last check moved well into the past, the limiter
        // allows opening again.
        FileCountLimiter.lastCheckMillis = -30_001
        assertTrue(CommonUtils.canOpenMoreFiles())
    }

    @Test
    fun stringListRoundTripDropsNonStrings() {
        // The null entry does not survive the round trip, so only the two strings come back, in
        // order.
        assertEquals(listOf("a", "b"), CommonUtils.decodeFromBase64String(CommonUtils.encodeToBase64String(arrayListOf("a", null, "b"))))
    }
}
