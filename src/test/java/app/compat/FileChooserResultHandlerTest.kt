/*
 * Checks how a web chrome client's file chooser handles the reply from its channel. The reply's
 * strings are parsed into Uri values and passed on in order, and the method returns the taken flag
 * that was configured. The test also checks which listener methods a FileChooserResultHandler
 * fires.
 */
package app.compat

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileChooserResultHandlerTest {
    @Test
    fun aTakenChooserGetsTheDartSidesFilesInOrderAndInvoke() {
        val got = mutableListOf<Any>()
        // The expected list holds the two URIs only once, before true. The callback runs on the
        // pass where the chooser is taken; on the false pass, only the return value is added.
        for (taken in listOf(true, false)) {
            val client = webview.WebChromeClients.PigeonWebViewEntry { _, _, reply -> reply.reply(listOf("file:///a", "content://b")) }
            client.returnValueForOnShowFileChooser = taken
            got += client.onShowFileChooser(null, { got.addAll(it) }, null)
        }
        assertEquals(listOf(Uri.parse("file:///a"), Uri.parse("content://b"), true, false), got)
        // With a null event time and false, the handler calls onSubtitleCleared and then
        // onPlaybackCompleted, with no arguments.
        assertEquals("onSubtitleCleared,onPlaybackCompleted", fired(FileChooserResultHandler(null as PlaybackEventListener.EventTimeInfo?, false)))
    }
}
