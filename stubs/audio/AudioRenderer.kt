// Stand-in for Media3's audio renderer: it owns the event dispatcher, and its sink listener
// reaches the renderer through its renderer field.
package audio

class AudioRenderer(@JvmField val eventDispatcher: AudioListener.Dispatcher) {
    class OutputListener(@JvmField val renderer: AudioRenderer) : AudioOutput.Listener
}
