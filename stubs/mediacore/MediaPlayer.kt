// Stand-in for Media3's Player.Listener under another name: the two events the app's dispatchers fire.
package mediacore

class MediaPlayer {
    interface Listener : mediacommon.Player.EventListener {
        fun onTracksChanged(tracks: List<MediaTrackGroup>) {}

        fun onMediaInfoChanged(mediaInfo: MediaInfo) {}
    }
}
