// Stand-in for the media codec utilities: a codec's description, the profile-number pattern and the
// listener that scores a codec.
package mediadecoder

import java.util.regex.Pattern

class CodecDescriptor(val name: String)

object CodecNames {
    val codecPattern: Pattern = Pattern.compile("^\\D?(\\d+)$")

    fun interface Listener {
        fun compareCodecs(o: Any?): Int
    }
}
