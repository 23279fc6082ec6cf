/*
 * Runs several ConfigurableTask jobs, each chosen by the first constructor argument, and checks
 * their effects together. Job 2 with a ChannelHolder writes one dropped-event row per map entry,
 * sorted by the first column. Job 0 with an application and a player factory yields that factory's
 * media source factory. The review handler keeps the info from the task that holds it.
 */
package app.compat

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class ConfigurableTaskTest {
    @Test
    fun jobs() {
        val sources = mediasource.MediaSource.MediaSourceFactory(getApplication())
        val video = object : videoplayer.PlayerFactory() { override fun createMediaSourceFactory(context: android.content.Context) = sources }
        val store = store()
        ConfigurableTask(2, channel.ChannelHolder(store), mapOf("a" to 2, "b" to 1)).call()
        assertEquals(listOf(sources, listOf("a", "INVALID_PAYLOD", "2"), listOf("b", "INVALID_PAYLOD", "1")),
            listOf(ConfigurableTask(0, getApplication(), video).get().mediaSourceFactory) + store.database.rows("SELECT * FROM log_event_dropped ORDER BY 1"))
        val handler = inappreview.InAppReviewHandler()
        val got = mutableListOf<Any?>()
        val info = review.ReviewInfo()
        // Each cached task appends a boolean to got: false for the first task and true for the one
        // holding info. The log types 5 and 4 are expected after these two calls.
        for (t in listOf(tasks[1], com.google.android.gms.tasks.Tasks.forResult(info))) handler.cacheReviewInfo(t as com.google.android.gms.tasks.Task<review.ReviewInfo>) { got.add(it) }
        ConfigurableTask(0, null, null).onProvided { provided.ProviderResult { got.add("disposed") } }
        assertEquals(listOf(false, true, "disposed", info, 5, 4), got + handler.reviewInfo + org.robolectric.shadows.ShadowLog.getLogsForTag("InAppReviewPlugin").map { it.type })
        assertEquals("onSubtitleRendered onPlaybackStateChanged onMediaSourceLoaded,null,null", fired(ConfigurableTask(0, null, null), ConfigurableTask(1, null, null), ConfigurableTask(2, null, null)))
    }
}
