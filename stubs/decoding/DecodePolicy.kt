// Stand-in for an image loader's hardware-bitmap policy: the size gate and the file-descriptor check.
package decoding

import size.ImageSize

interface DecodePolicy {
    fun isAboveThreshold(imageSize: ImageSize): Boolean
    fun canOpenMoreFiles(): Boolean
}
