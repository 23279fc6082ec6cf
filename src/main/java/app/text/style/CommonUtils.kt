/*
 * Gathers stateless helpers used across text styling and serialization: thread pool sizing, hex
 * encoding, descriptor name and array conversion, JSON element reading, and filling every unset
 * field of a text style with a default. The object also serves as the string-list codec and the
 * decode policy. As the policy, it answers image-size and file-capacity questions. As the codec,
 * it turns string lists into Base64 text and back. canOpenMoreFiles is the member that updates
 * shared counters, and it does so under FileCountLimiter's lock.
 */
package app.text.style

import android.os.SystemClock
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import com.google.gson.internal.bind.TypeAdapters

import decoding.DecodePolicy
import decoding.FileCountLimiter

import descriptors.SerialDescriptor

import drawing.Fill

import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight

import graphics.Shadow

import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException

import layout.LayoutDirection

import locale.LocaleProvider

import plugin.CachedNames

import reflect.ClassRef

import serial.ListObjectInputStream
import serial.StringListCodec

import size.Dimension
import size.ImageSize

import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException

import text.DefaultColorProvider
import text.ParagraphStyle
import text.ParagraphStyleDefaults
import text.SpanStyle
import text.SpanStyleDefaults
import text.TextStyle

import threads.DispatcherThreadFactory

import typography.BaselineShift
import typography.LineBreak
import typography.TextDecoration
import typography.TextGeometricTransform
import typography.TextIndent
import typography.TextMotion

import util.DrawingUtils

/**
 *  内部通用工具类
 */
object CommonUtils : StringListCodec, DecodePolicy {
    /**
     * Shared zero-length arrays hold no elements and so cannot be changed, which lets one instance
     * serve every caller.
     */
    val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf()
    val EMPTY_DESCRIPTORS = emptyArray<SerialDescriptor>()
    /**
     * Pool size is the processor count minus one, clamped to the range 2 to 4. For example, 8
     * processors give 7, which is capped to 4, and 2 processors give 1, which is raised to 2. The
     * flag goes to the thread factory.
     */
    fun createThreadPool(isUvExecutor: Boolean): ExecutorService {
        return Executors.newFixedThreadPool(
            (Runtime.getRuntime().availableProcessors() - 1).coerceAtMost(4).coerceAtLeast(2),
            DispatcherThreadFactory(isUvExecutor)
        )
    }


    val HEX_DIGITS_UPPER = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    )
    val HEX_DIGITS_LOWER = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Writes each byte as two uppercase hex digits, high nibble first, so an empty array gives an
     * empty string.
     */
    fun toHexString(bytes: ByteArray): String {
        val size = bytes.size
        val result = StringBuilder(size + size)
        for (i in 0 until size) {
            // toInt sign-extends negative bytes, but the masks keep only the low eight bits. So
            // byte -1 (0xFF) yields 'F','F', and 0x3A yields '3','A'.
            val byte = bytes[i].toInt()
            result.append(HEX_DIGITS_UPPER[(byte and 0xf0) ushr 4])
            result.append(HEX_DIGITS_UPPER[byte and 0x0f])
        }
        return result.toString()
    }

    /**
     * A descriptor that already caches its names hands back that set directly. Otherwise the names
     * are copied into a new HashSet, where duplicate names collapse to one.
     */
    fun toSet(descriptor: SerialDescriptor): Set<Any?> {
        if (descriptor is CachedNames) {
            return descriptor.serialNames()
        }
        val destination = HashSet<Any>(descriptor.elementCount())
        val size = descriptor.elementCount()
        repeat(size) { i ->
            destination.add(descriptor.elementName(i))
        }
        return destination
    }


    /**
     * Null and empty lists both map to the shared empty array, so the empty case never allocates.
     */
    fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> =
        list?.takeIf { it.isNotEmpty() }?.toTypedArray() ?: EMPTY_DESCRIPTORS

    /**
     * Falls back to a placeholder when the class has no simple name.
     */
    fun serializerNotFoundMessage(type: ClassRef) =
        "Serializer for class '${type.simpleName() ?: "<local class name not available>"}' is not found.\n" +
                "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"


    //从读取器解析出一个JSON元素，输入为空时返回空元素
    fun readJsonElement(reader: JsonReader): JsonElement {
        // Tracks whether a token was seen. peek throws EOFException on input with no token, and
        // that case yields JsonNull. An EOF after peek succeeded means the element was cut short,
        // and it is reported as a syntax error.
        var isEmpty = true
        try {
            reader.peek()
            isEmpty = false
            return TypeAdapters.JSON_ELEMENT.read(reader)
        } catch (e: EOFException) {
            if (!isEmpty) {
                throw JsonSyntaxException(e)
            }
            return JsonNull.INSTANCE
        } catch (e: MalformedJsonException) {
            // Malformed text and unparsable numbers become syntax errors, while other I/O failures
            // become JsonIOException.
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }

    /**
     * Builds a fully specified copy of the style: each null or unspecified attribute is replaced
     * by a default, and the rest are copied. For example, a background of 16L becomes the default
     * background color, textAlign Integer.MIN_VALUE becomes 5, lineBreak 0 becomes
     * LineBreak.DEFAULT and hyphens Integer.MIN_VALUE becomes 1. Missing font style and synthesis
     * become 0 and 1, and a missing locale list takes the platform's current one.
     */
    fun resolveTextStyle(style: TextStyle, layoutDirection: LayoutDirection): TextStyle {
        val color = style.spanStyle.foreground.takeOrElse(DefaultColorProvider.INSTANCE)

        return TextStyle(
            SpanStyle(
                color,
                if (DrawingUtils.isUnspecified(style.spanStyle.fontSize)) SpanStyleDefaults.FONT_SIZE else style.spanStyle.fontSize,
                style.spanStyle.fontWeight ?: FontWeight.DEFAULT,
                FontStyle(style.spanStyle.fontStyle?.value ?: 0),
                FontSynthesis(style.spanStyle.fontSynthesis?.value ?: 1),
                style.spanStyle.fontFamily ?: FontFamily.DEFAULT,
                style.spanStyle.fontFeatureSettings.orEmpty(),
                if (DrawingUtils.isUnspecified(style.spanStyle.letterSpacing)) SpanStyleDefaults.LETTER_SPACING else style.spanStyle.letterSpacing,
                BaselineShift(style.spanStyle.baselineShift?.multiplier ?: 0.0f),
                style.spanStyle.geometricTransform ?: TextGeometricTransform.NONE,
                style.spanStyle.localeList ?: LocaleProvider.platform.getCurrent(),
                if (style.spanStyle.background == 16L) SpanStyleDefaults.BACKGROUND_COLOR else style.spanStyle.background,
                style.spanStyle.textDecoration ?: TextDecoration.NONE,
                style.spanStyle.shadow ?: Shadow.NONE,
                style.spanStyle.platformStyle,
                style.spanStyle.drawStyle ?: Fill.INSTANCE
            ),
            ParagraphStyle(
                style.paragraphStyle.textAlign.takeUnless { it == Integer.MIN_VALUE } ?: 5,
                when (style.paragraphStyle.textDirection) {
                    // Direction 3 depends on the layout direction: it becomes 4 for Ltr and 5 for
                    // Rtl.
                    3 -> when (layoutDirection) {
                        LayoutDirection.Ltr -> 4
                        LayoutDirection.Rtl -> 5
                    }

                    // An unset direction becomes 1 for Ltr and 2 for Rtl, and any other value
                    // passes through unchanged.
                    Integer.MIN_VALUE -> when (layoutDirection) {
                        LayoutDirection.Ltr -> 1
                        LayoutDirection.Rtl -> 2
                    }

                    else -> style.paragraphStyle.textDirection
                },
                if (DrawingUtils.isUnspecified(style.paragraphStyle.lineHeight)) ParagraphStyleDefaults.LINE_HEIGHT else style.paragraphStyle.lineHeight,
                style.paragraphStyle.textIndent ?: TextIndent.NONE,
                style.paragraphStyle.platformStyle,
                style.paragraphStyle.lineHeightStyle,
                style.paragraphStyle.lineBreak.takeUnless { it == 0 } ?: LineBreak.DEFAULT,
                style.paragraphStyle.hyphens.takeUnless { it == Integer.MIN_VALUE } ?: 1,
                style.paragraphStyle.textMotion ?: TextMotion.DEFAULT
            ),
            style.platformStyle
        )
    }
    // 是否大于100
    override fun isAboveThreshold(imageSize: ImageSize): Boolean {
        // A dimension that is not a pixel count is taken as Int.MAX_VALUE, so it always passes.
        // Both sides must exceed 100 strictly: 101 by 100 fails, while 200 pixels by a non-pixel
        // width passes.
        val height = imageSize.height.let { (it as? Dimension.Pixels)?.px } ?: Int.MAX_VALUE
        val width = imageSize.width.let { (it as? Dimension.Pixels)?.px } ?: Int.MAX_VALUE
        return width > 100 && height > 100
    }

    override fun canOpenMoreFiles(): Boolean {
        // The lock guards the shared counter, timestamp and cached answer across threads.
        synchronized(FileCountLimiter.LOCK) {
            // Post-increment reads the count from before this call. After a reset, the directory
            // is rescanned on the 31st call, or sooner once 30 seconds of uptime pass since the
            // last scan.
            val count = FileCountLimiter.checkCount++
            if (count >= 30 || SystemClock.uptimeMillis() > FileCountLimiter.lastCheckMillis + 30_000) {
                FileCountLimiter.checkCount = 0
                FileCountLimiter.lastCheckMillis = SystemClock.uptimeMillis()
                // A directory that cannot be listed counts as empty, and capacity holds while it
                // has fewer than 800 entries. Between rescans, the cached answer is returned.
                FileCountLimiter.hasCapacity = (FileCountLimiter.directory.list().orEmpty()).size < 800
            }
            return FileCountLimiter.hasCapacity
        }
    }

    /**
     * Uses Java serialization, so every element must be serializable or writeObject throws.
     */
    override fun encodeToBase64String(list: List<*>): String {
        val output = ByteArrayOutputStream()
        val obj = ObjectOutputStream(output)
        obj.writeObject(list)
        // Flushing pushes buffered object data into the byte stream before its bytes are taken.
        obj.flush()
        return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT)
    }

    override fun decodeFromBase64String(listString: String): List<String> {
        val bytes = Base64.decode(listString, Base64.DEFAULT)
        val bais = ByteArrayInputStream(bytes)
        val obj = ListObjectInputStream(bais)
        // The decoded object must be a List or the cast throws. Non-String elements are dropped,
        // so encoding listOf("a", 1) decodes to ["a"].
        return (obj.readObject() as List<*>).filterIsInstance<String>()
    }

}
