package firebasehost

/** firebase_core's host and result under another package name. */
typealias HostApiImpl = messaging.MessagingTokenHelper
typealias MessagingCallback = messaging.MessagingReply
