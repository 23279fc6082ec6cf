// Stand-in name: Tink's HmacKey proto under an obfuscated package.
package tg

typealias HmacKeyProto = com.google.crypto.tink.proto.HmacKey
