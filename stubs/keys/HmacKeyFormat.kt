// Stand-in for Tink's HmacParameters builder with settable fields; Tink's own builder checks them.
package keys

import com.google.crypto.tink.mac.HmacParameters

class HmacKeyFormat {
    class Builder {
        var keySizeBytes = 0
        var tagSizeBytes = 0
        var hashType: HmacParameters.HashType? = null
        var variant: HmacParameters.Variant? = null

        fun build(): HmacParameters = HmacParameters.builder().setKeySizeBytes(keySizeBytes).setTagSizeBytes(tagSizeBytes)
            .setHashType(hashType).setVariant(variant).build()
    }
}
