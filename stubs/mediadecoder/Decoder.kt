// Stand-in for a media decoder's callback marker (no method of its own).
package mediadecoder

class Decoder {
    interface Callback
}
