/*
 * Tests applyState on a side sheet in three cases: with no view, with a view that is not yet laid
 * out, and with a laid-out view. The test also checks which listener methods SideSheetStateTask
 * fires.
 */
package app.compat

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SideSheetStateTaskTest {
    @Test
    fun applyStateRejectsDragAndSettleElseSetsOrSettlesAndInvoke() {
        val sheet = com.google.android.material.sidesheet.SideSheetBehavior()
        // Applies the state through the task, then reads back the state the sheet reports.
        val set = { state: Int -> SideSheetStateTask(0, state, sheet).applyState(null).let { sheet.state } }
        // State 2, which is settling, is rejected with an exception, as the message asserted below
        // shows.
        val e = runCatching { set(2) }.exceptionOrNull()!!
        val activity = org.robolectric.Robolectric.setupActivity(android.app.Activity::class.java)
        val child = View(activity)
        val parent = android.widget.FrameLayout(activity).apply { addView(child, 10, 10) }
        // With no view attached, state 3 is stored directly.
        val got = mutableListOf<Any?>(e.message, set(3))
        sheet.viewRef = java.lang.ref.WeakReference(child)
        sheet.viewDragHelper = androidx.customview.widget.ViewDragHelper(activity)
        // With a view reference and a drag helper but no layout yet, asking for state 5 leaves the
        // sheet reporting 2.
        got += set(5)
        sheet.setStateInternal(3)
        activity.setContentView(parent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        parent.requestLayout()
        // After layout, asking for 5 still reads 3 at first. The sheet reaches 5 only after the
        // main looper is idled.
        got += set(5)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("STATE_SETTLING should not be set externally.", 3, 2, 3, 5), got + sheet.state)
        // Index 0 makes one call. Index 1 makes two calls, separated by a comma.
        assertEquals("onRewindRequested onBufferingEnded,onAudioTrackSelected", fired(SideSheetStateTask(0, 3, null), SideSheetStateTask(1, 3, null)))
    }
}
