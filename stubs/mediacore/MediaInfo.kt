// Stand-in for Media3's MediaMetadata: the media's title.
package mediacore

class MediaInfo(@JvmField val title: CharSequence?)
