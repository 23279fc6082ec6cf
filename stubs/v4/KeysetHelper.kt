// Stand-in name: Tink's SecretBytes.copyFrom under an obfuscated package, home secrets.SecretBytes (JOINS R38).
package v4

typealias KeysetHelper = secrets.SecretBytes
