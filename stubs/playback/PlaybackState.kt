// Stand-in for Media3's PlaybackInfo: the track selection result it plays with.
package playback

import mediacore.MediaTrackGroup

class PlaybackState(@JvmField val selectionResult: SelectionResult) {
    class SelectionResult(@JvmField val tracks: List<MediaTrackGroup>)
}
