// Stand-in for Tink's HMAC primitive: Tink's PrfMac for the key.
package keys

import com.google.crypto.tink.Mac
import com.google.crypto.tink.subtle.PrfMac

class HmacPrimitive(key: HmacKeyData) : Mac by PrfMac.create(key.hmacKey)
