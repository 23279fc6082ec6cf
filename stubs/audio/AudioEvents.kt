// Stand-in for Media3's audio renderer event listener and its dispatcher (one listener
// and one dispatcher under the names AudioEvents and AudioListener).
package audio

import android.os.Handler
import decoder.DecodeStats

interface AudioEvents {
    fun onEnabled(stats: DecodeStats) {}

    fun onDisabled(stats: DecodeStats) {}

    fun onSinkConfigured(config: OutputSink.TrackConfig) {}

    fun onTrackConfigured(config: AudioOutput.Config) = onSinkConfigured(config)

    /** Hands events to the listener on the handler's thread. */
    open class Dispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioEvents) {
        val propsBuilder: AudioEvents
            get() = listener
    }
}
