package maps

import channels.BinaryMessenger
import unnamed.PigeonUtils

/** google_maps_flutter's Pigeon types under another name. */
class SnapshotApi {
    interface Holder

    class Codec : channels.StandardCodec() {
        companion object {
            @JvmField
            val INSTANCE = Codec()
        }
    }

    /** The Flutter API the map calls back on; a non-empty channel suffix gets its leading ".". */
    class MapsCallbackApi(@JvmField val messenger: BinaryMessenger, suffix: String) {
        @JvmField
        val channelSuffix = if (suffix.isEmpty()) "" else ".$suffix"
    }

    companion object {
        @JvmStatic
        fun wrapError(exception: Throwable) = PigeonUtils.wrapError(exception)
    }
}
