// Stand-in name: Tink's Key under an obfuscated package, home keys.Key.
package a1

typealias PrimitiveKey = keys.Key
