// Stand-in for a media decoder's callback marker (no method of its own).
package i4

class Decoder {
    interface Callback
}
