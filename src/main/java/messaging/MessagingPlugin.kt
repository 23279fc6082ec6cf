package messaging

import channels.MethodChannel

/** firebase_messaging's plugin: its method channel to the Dart side. */
open class MessagingPlugin(@JvmField val channel: MethodChannel)
