// Stand-in for the Flutter engine's MethodCall: the method name.
package channels

class MethodCall(@JvmField val method: String)
