// Stand-in for the Flutter engine's MethodCall (obfuscated name i_2): the method name (a).
package vk

class i_2(@JvmField val a: String)
