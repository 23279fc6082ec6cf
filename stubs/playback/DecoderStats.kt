// Stand-in name: Media3's decoder counters under another name (JOINS R30).
package playback

typealias DecoderStats = mediadecoder.DecoderCounters
