/*
 * Pins ConversionHelper's static conversions by calling each with small fakes and comparing the
 * results, including the exact exception types and messages for bad input. These cover the lookup
 * of clipboard format numbers and the argument packing used for drawing.
 */
package app.compat

import animation.AnimVector
import animation.TimedAnimation
import animation.VectorSpec
import mapping.XCoordinateMapper
import mapping.YCoordinateMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.function.DoubleUnaryOperator

@RunWith(RobolectricTestRunner::class)
class ConversionHelperTest {
    @Test
    fun combineGivesTheValueAtTheFullDuration() {
        val spec = object : VectorSpec {
            override fun durationFor(s: AnimVector, e: AnimVector, v: AnimVector) = 300L
            override fun valueAt(t: Long, s: AnimVector, e: AnimVector, v: AnimVector) = if (t == 300L) e else s
        }
        val end = AnimVector()
        // combine asks the spec for its duration and returns the value at that time; the fake
        // gives the end vector only at exactly 300.
        assertSame(end, ConversionHelper.combine(spec, AnimVector(), end, AnimVector()))
    }

    @Test
    fun hasReachedTimeCountsTheDurationItself() {
        val anim = TimedAnimation { 100L }
        // The check is inclusive: a time equal to the duration counts as reached.
        assertEquals(listOf(false, true, true), listOf(99L, 100L, 101L).map { ConversionHelper.hasReachedTime(anim, it) })
    }

    @Test
    fun clipboardFormatsAndNullCheck() {
        assertEquals(1, ConversionHelper.findClipboardFormat("text/plain"))
        assertEquals("text/plain", ConversionHelper.clipboardFormatName(1))
        assertEquals("No such ClipboardContentFormat: text/html",
            assertThrows(NoSuchFieldException::class.java) { ConversionHelper.findClipboardFormat("text/html") }.message)
        ConversionHelper.checkNotNull(1)
        // checkNotNull rejects 0 as well as null, with the message "null reference".
        assertEquals("null reference", assertThrows(NullPointerException::class.java) { ConversionHelper.checkNotNull(0) }.message)
    }

    @Test
    fun packArgsKeepsSlotOrderAndConvertsMappers() {
        val x = floatArrayOf(1f)
        // The first three arguments pass through unchanged. The two mappers become
        // DoubleUnaryOperators, so 5 doubled gives 10 and 5 plus one gives 6, and the trailing
        // floats follow in order.
        val args = ConversionHelper.packArgs("op", x, null, XCoordinateMapper { it * 2 }, YCoordinateMapper { it + 1 }, 3f, 4f)
        assertEquals(listOf("op", x, null), args.take(3))
        assertEquals(listOf(10.0, 6.0), listOf((args[3] as DoubleUnaryOperator).applyAsDouble(5.0), (args[4] as DoubleUnaryOperator).applyAsDouble(5.0)))
        assertEquals(listOf(3f, 4f), args.drop(5))
    }
}
