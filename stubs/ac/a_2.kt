// Stand-in name: the SDK crash shield under its obfuscated name.
package ac

typealias a_2 = CrashShield
