// Stand-in name: Media3's decoder counters under another name.
package decoder

typealias DecodeStats = mediadecoder.DecoderCounters
