// Stand-in name: Tink's Key under an obfuscated package, home keys.Key (JOINS R38).
package a1

typealias PrimitiveKey = keys.Key
