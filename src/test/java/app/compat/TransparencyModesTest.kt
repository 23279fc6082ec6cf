/*
 * Checks TransparencyModes under Robolectric. Clip-behavior codes map to display names.
 * Transparency-mode codes survive a round trip through their wire names. A null or unknown name
 * fails with the same exception and message that a Java enum lookup gives.
 */
package app.compat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransparencyModesTest {
    @Test
    fun clipBehaviorNames() {
        // The inputs run 1, 2, 3, 4, 0. Code 0 is outside the named range and yields the string
        // "null".
        assertEquals(listOf("Visible", "Clip", "ExpandIndicator", "ExpandOrCollapseIndicator", "null"),
            listOf(1, 2, 3, 4, 0).map { TransparencyModes.clipBehaviorToString(it) })
    }

    @Test
    fun wireNamesParseBack() {
        // Only codes 1 and 2 are round-tripped: each becomes its wire name and parses back to the
        // same number.
        for (mode in 1..2) assertEquals(mode, TransparencyModes.parseTransparencyMode(TransparencyModes.toWireName(mode)))
        assertEquals("Name is null", assertThrows(NullPointerException::class.java) { TransparencyModes.parseTransparencyMode(null) }.message)
        assertEquals("No enum constant io.flutter.embedding.android.TransparencyMode.Opaque",
            assertThrows(IllegalArgumentException::class.java) { TransparencyModes.parseTransparencyMode("Opaque") }.message)
    }
}
