// Stand-in for Media3's FlagSet under another name; the home is mediacommon.FlagSet.
package playback

typealias Flags = media.Flags
