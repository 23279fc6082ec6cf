// Stand-in for Media3's audio sink types: the configuration of an initialised audio track.
package audio

interface OutputSink {
    open class TrackConfig
}
