package storage

import androidx.media3.exoplayer.ExoPlayer
import channels.MessageChannel
import unnamed.PigeonUtils

/** video_player's Pigeon host API. */
class StorageHost {
    interface StorageWrapper

    interface Api

    /** A request about one player, by its id. */
    class Request(@JvmField val textureId: Long)

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}

/** The players by id. */
open class StorageHostImpl : StorageHost.StorageWrapper, video.VideoMessages.HostApi, StorageHost.Api {
    @JvmField
    val players = HashMap<Long?, StorageReference>()

    fun lookup(id: Long?): StorageReference = players.getValue(id)

    fun playerFor(id: Long?) = lookup(id)

    /** position: the player's playback position in milliseconds. */
    fun handle(request: StorageHost.Request?) = lookup(request!!.textureId).target.getCurrentPosition()
}

/** One player and its event sink. */
class StorageReference(@JvmField val source: ExoPlayer, @JvmField val listener: Any?) {
    val controller get() = source

    val target get() = source
}

/** A player's event sink: buffering updates go to the Dart side on the player's event channel. */
class StorageListener(private val channel: MessageChannel<Any?>) {
    fun onUpdate(bufferedPosition: Long) =
        channel.send(mapOf("event" to "bufferingUpdate", "position" to bufferedPosition), null)
}
