// Stand-in for the Flutter engine's DartExecutor, the engine's BinaryMessenger.
package io.flutter.embedding.engine.dart

class DartExecutor : channels.BinaryMessenger()
