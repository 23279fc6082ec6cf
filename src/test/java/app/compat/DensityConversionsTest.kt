/*
 * Checks DensityConversions against a DensityScale built from the factors 2 and 1.5. It covers
 * rounding and capping when dp becomes px, size conversion in both directions on packed widths and
 * heights, and the rule that only Sp-tagged values convert. It also checks that error-correction
 * level names turn back into their numbers.
 */
package app.compat

import dimens.DpSizePacking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import units.DensityScale

@RunWith(RobolectricTestRunner::class)
class DensityConversionsTest {
    private val density = DensityScale(2f, 1.5f)
    /**
     * Packed size value that both size conversions must return unchanged.
     */
    private val unspecified = 9205357640488583168L

    @Test
    fun dpToPxRoundsAndCapsInfinity() {
        // 5.25 times 2 is 10.5, which rounds to 11; positive infinity is capped at Int.MAX_VALUE.
        assertEquals(11, DensityConversions.dpToPx(5.25f, density))
        assertEquals(Int.MAX_VALUE, DensityConversions.dpToPx(Float.POSITIVE_INFINITY, density))
    }

    @Test
    fun sizesConvertBothSidesAndPassTheUnspecifiedMarker() {
        // toDpSize divides both sides by 2, so 100 by 20 becomes 50 by 10; toPxSize multiplies by
        // 2, giving 200 by 40.
        assertEquals(DpSizePacking.pack(50f, 10f), DensityConversions.toDpSize(DpSizePacking.pack(100f, 20f), density))
        assertEquals(DpSizePacking.pack(200f, 40f), DensityConversions.toPxSize(DpSizePacking.pack(100f, 20f), density))
        assertEquals(unspecified, DensityConversions.toDpSize(unspecified, density))
        assertEquals(unspecified, DensityConversions.toPxSize(unspecified, density))
    }

    @Test
    fun onlySpConvertsToPx() {
        // Puts the raw float bits of 4 in the low word with tag 1 above them. The result is 12,
        // which equals 4 times 2 times 1.5; a value with tag 2 is refused.
        val sp = 0x1_0000_0000L or 4f.toRawBits().toLong()
        assertEquals(12f, DensityConversions.spToPx(sp, density))
        assertEquals("Only Sp can convert to Px",
            assertThrows(IllegalStateException::class.java) { DensityConversions.spToPx(0x2_0000_0000L, density) }.message)
    }

    @Test
    fun strokeCapsAndAppend() {
        assertEquals(listOf(1, 0, 3, 2), (1..4).map { DensityConversions.mapStrokeCap(it) })
        assertEquals("a7ready", DensityConversions.appendAndGet(StringBuilder("a"), 7, "ready"))
    }

    @Test
    fun errorCorrectionNamesParseBack() {
        // An out-of-range 5 gives the string "null", while the names for 1 to 4 parse back to the
        // same numbers.
        assertEquals("null", DensityConversions.errorCorrectionName(5))
        for (level in 1..4) assertEquals(level, DensityConversions.parseErrorCorrection(DensityConversions.errorCorrectionName(level)))
        // A null name fails with "Name is null", and an unknown name fails with the standard No
        // enum constant message.
        assertEquals("Name is null", assertThrows(NullPointerException::class.java) { DensityConversions.parseErrorCorrection(null) }.message)
        assertEquals("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.X",
            assertThrows(IllegalArgumentException::class.java) { DensityConversions.parseErrorCorrection("X") }.message)
    }
}
