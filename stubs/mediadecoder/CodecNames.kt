// Stand-in for the media codec utilities: a codec's description and the listener that scores a codec.
package mediadecoder

class CodecDescriptor(val name: String)

object CodecNames {
    fun interface Listener {
        fun compareCodecs(o: Any?): Int
    }
}
