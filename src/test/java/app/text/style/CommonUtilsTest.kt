package app.text.style

import android.os.SystemClock
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import decoding.FileCountLimiter
import descriptors.SerialDescriptor
import drawing.Fill
import font.FontFamily
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import java.nio.file.Files
import java.util.concurrent.ThreadPoolExecutor
import layout.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugin.CachedNames
import reflect.ClassRef
import size.Dimension
import size.ImageSize
import text.ParagraphStyle
import text.SpanStyle
import text.TextForegroundStyle
import text.TextStyle

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    private val names = object : SerialDescriptor {
        override fun elementCount() = 2
        override fun elementName(index: Int) = "n$index"
    }

    private fun json(text: String) = CommonUtils.readJsonElement(JsonReader(StringReader(text)))

    @Test
    fun threadPoolHexAndDescriptors() {
        val pool = CommonUtils.createThreadPool(true) as ThreadPoolExecutor
        assertEquals((Runtime.getRuntime().availableProcessors() - 1).coerceIn(2, 4), pool.corePoolSize)
        pool.shutdown()
        assertEquals("0AFF", CommonUtils.toHexString(byteArrayOf(10, -1)))
        assertEquals(setOf("n0", "n1"), CommonUtils.toSet(names))
        val cached = setOf("x")
        val cachedDescriptor = object : SerialDescriptor by names, CachedNames { override fun serialNames() = cached }
        assertSame(cached, CommonUtils.toSet(cachedDescriptor))
        assertSame(CommonUtils.EMPTY_DESCRIPTORS, CommonUtils.toDescriptorArray(emptyList()))
        assertSame(CommonUtils.EMPTY_DESCRIPTORS, CommonUtils.toDescriptorArray(null))
        assertSame(names, CommonUtils.toDescriptorArray(listOf(names))[0])
        val local = object : ClassRef { override fun simpleName() = null }
        assertTrue(CommonUtils.serializerNotFoundMessage(local).startsWith("Serializer for class '<local class name not available>' is not found."))
    }

    @Test
    fun readJsonElementParsesOrMapsTheError() {
        assertEquals(1, json("{\"a\":1}").asJsonObject["a"].asInt)
        assertSame(JsonNull.INSTANCE, json(""))
        assertThrows(JsonSyntaxException::class.java) { json("{\"a\":") }
        assertThrows(JsonSyntaxException::class.java) { json("{a:1}") }
        val failing = object : Reader() {
            override fun read(buf: CharArray, off: Int, len: Int): Int = throw IOException()
            override fun close() {}
        }
        assertThrows(JsonIOException::class.java) { CommonUtils.readJsonElement(JsonReader(failing)) }
    }

    @Test
    fun resolveTextStyleFillsEveryDefault() {
        val span = SpanStyle(TextForegroundStyle(16L), 0x7FC00000L, null, null, null, null, null, 0x7FC00000L, null, null, null, 16L, null, null, null, null)
        val unset = TextStyle(span, ParagraphStyle(Int.MIN_VALUE, 3, 0x7FC00000L, null, null, null, 0, Int.MIN_VALUE, null), null)
        val resolved = CommonUtils.resolveTextStyle(unset, LayoutDirection.Rtl)
        with(resolved.spanStyle) {
            assertEquals(listOf(0xFF000000L shl 32, 0x1_4160_0000L, 400, 0, 1, FontFamily.DEFAULT, "", 0x1_0000_0000L, 0L, Fill.INSTANCE),
                listOf(foreground.color, fontSize, fontWeight!!.weight, fontStyle!!.value, fontSynthesis!!.value, fontFamily, fontFeatureSettings, letterSpacing, background, drawStyle))
        }
        with(resolved.paragraphStyle) { assertEquals(listOf(5, 5, 1, 1), listOf(textAlign, textDirection, lineBreak, hyphens)) }
        for ((direction, layout, expected) in listOf(Triple(3, LayoutDirection.Ltr, 4), Triple(Int.MIN_VALUE, LayoutDirection.Ltr, 1), Triple(Int.MIN_VALUE, LayoutDirection.Rtl, 2), Triple(2, LayoutDirection.Ltr, 2))) {
            val style = unset.copy(paragraphStyle = unset.paragraphStyle.copy(textDirection = direction))
            assertEquals(expected, CommonUtils.resolveTextStyle(style, layout).paragraphStyle.textDirection)
        }
    }

    @Test
    fun decodePolicy() {
        for ((w, h, expected) in listOf(Triple(101, 200, true), Triple(100, 500, false), Triple(50, null, false), Triple(null, 101, true))) {
            val size = ImageSize(w?.let { Dimension.Pixels(it) } ?: Dimension.Undefined, h?.let { Dimension.Pixels(it) } ?: Dimension.Undefined)
            assertEquals(expected, CommonUtils.isAboveThreshold(size))
        }
        val dir = Files.createTempDirectory("fd").toFile()
        repeat(800) { File(dir, "$it").createNewFile() }
        FileCountLimiter.directory = dir
        FileCountLimiter.lastCheckMillis = SystemClock.uptimeMillis()
        FileCountLimiter.checkCount = 0
        FileCountLimiter.hasCapacity = true
        assertEquals(List(30) { true } + false, List(31) { CommonUtils.canOpenMoreFiles() })
        dir.listFiles()!!.forEach { it.delete() }
        FileCountLimiter.lastCheckMillis = -30_001
        assertEquals(true, CommonUtils.canOpenMoreFiles())
    }

    @Test
    fun stringListRoundTripDropsNonStrings() {
        val encoded = CommonUtils.encodeToBase64String(arrayListOf("a", null, "b"))
        assertEquals(listOf("a", "b"), CommonUtils.decodeFromBase64String(encoded))
    }
}
