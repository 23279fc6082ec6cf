// Stand-in for Tink's HMAC primitive under an obfuscated name: Tink's PrfMac for the key.
package qg

import com.google.crypto.tink.Mac
import com.google.crypto.tink.subtle.PrfMac
import pg.HmacPrivateKey

class HmacPrimitive(key: HmacPrivateKey) : Mac by PrfMac.create(key.hmacKey)
