package messaging

import vk.k_2

/** firebase_messaging's plugin: its method channel to the Dart side. */
open class MessagingPlugin(@JvmField val channel: k_2)
