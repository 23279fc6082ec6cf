// Stand-in for the Flutter engine's Dart executor (obfuscated name a_2), the engine's BinaryMessenger.
package lk

class a_2 : channels.BinaryMessenger()
