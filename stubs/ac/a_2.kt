// Stand-in name: the SDK crash shield under its obfuscated name (JOINS R36).
package ac

typealias a_2 = CrashShield
