// Stand-in for Tink's HMAC proto serialization: the proto-to-Tink enum maps.
package keys

import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.proto.HashType
import java.security.GeneralSecurityException
import proto.OutputPrefixType

/**
 * Maps proto hash and output-prefix types onto HmacParameters enums; RAW becomes NO_PREFIX,
 * unlisted values throw GeneralSecurityException.
 */
object HmacProtoSerialization {
    fun toHashType(hash: HashType): HmacParameters.HashType = when (hash) {
        HashType.SHA1 -> HmacParameters.HashType.SHA1
        HashType.SHA224 -> HmacParameters.HashType.SHA224
        HashType.SHA256 -> HmacParameters.HashType.SHA256
        HashType.SHA384 -> HmacParameters.HashType.SHA384
        HashType.SHA512 -> HmacParameters.HashType.SHA512
        else -> throw GeneralSecurityException("Unable to parse HashType: " + hash.number)
    }

    fun toVariant(type: OutputPrefixType): HmacParameters.Variant = when (type) {
        OutputPrefixType.TINK -> HmacParameters.Variant.TINK
        OutputPrefixType.CRUNCHY -> HmacParameters.Variant.CRUNCHY
        OutputPrefixType.LEGACY -> HmacParameters.Variant.LEGACY
        OutputPrefixType.RAW -> HmacParameters.Variant.NO_PREFIX
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + type.number)
    }
}
