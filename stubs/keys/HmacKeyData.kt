// Stand-in for Tink's HmacKey: built with settable fields, checked by Tink.
package keys

import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.util.SecretBytes

class HmacKeyData(@JvmField val hmacKey: HmacKey) : Key(hmacKey) {
    class Builder {
        var parameters: HmacParameters? = null
        var keyBytes: SecretBytes? = null
        var idRequirement: Int? = null

        fun build() = HmacKeyData(HmacKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement(idRequirement).build())
    }
}
