// Stand-in for Media3's subtitle extractor output: cues with their timing, encoded into samples that are
// kept and written to the track output.
package subtitle

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** Cues that show from timeUs for durationUs. */
class CueBatch(@JvmField val cues: List<String>, @JvmField val timeUs: Long, @JvmField val durationUs: Long)

object CueSerializer {
    /** The duration, then the count and text of the cues. */
    @JvmStatic
    fun encode(cues: List<String>, durationUs: Long): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeLong(durationUs)
            out.writeInt(cues.size)
            cues.forEach(out::writeUTF)
        }
        return bytes.toByteArray()
    }
}

class SubtitleWriter {
    class Sample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)

    @JvmField
    val samples = ArrayList<Sample>()

    /** The position seeked to; C.TIME_UNSET (-9223372036854775807) when none. */
    @JvmField
    var seekTimeUs = -9223372036854775807L

    /** The samples written to the track output. */
    @JvmField
    val output = ArrayList<Sample>()

    fun writeSample(sample: Sample) {
        output.add(sample)
    }
}
