// Stand-in name: Tink's SecretBytes.copyFrom under an obfuscated package, home secrets.SecretBytes.
package v4

typealias KeysetHelper = secrets.SecretBytes
