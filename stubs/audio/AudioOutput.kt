// Stand-in for Media3's audio sink under another name: its listener and its track configuration,
// which is the sink's TrackConfig.
package audio

interface AudioOutput {
    interface Listener

    class Config : OutputSink.TrackConfig()
}
