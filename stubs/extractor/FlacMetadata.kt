// Stand-in for Media3's FLAC stream metadata: the sample rate and the number of samples.
package extractor

class FlacMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)
