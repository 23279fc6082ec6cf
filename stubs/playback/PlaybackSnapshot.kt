// Stand-in for Media3's PlaybackInfo under another name: the playback state it holds.
package playback

class PlaybackSnapshot(@JvmField val state: Int)
