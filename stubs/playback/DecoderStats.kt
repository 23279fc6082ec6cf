// Stand-in name: Media3's decoder counters under another name.
package playback

typealias DecoderStats = mediadecoder.DecoderCounters
