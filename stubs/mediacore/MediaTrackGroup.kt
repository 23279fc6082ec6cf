// Stand-in for Media3's TrackGroup under another name; the home is media.FormatGroup.
package mediacore

typealias MediaTrackGroup = media.FormatGroup
