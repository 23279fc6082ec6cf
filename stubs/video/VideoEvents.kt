// Stand-in for Media3's video renderer event listener and its dispatcher.
package video

import decoder.DecodeStats

interface VideoEvents {
    fun onDisabled(stats: DecodeStats) {}

    fun onDecoderEvent(name: String) {}

    class Dispatcher(@JvmField val propsBuilder: VideoEvents)
}
