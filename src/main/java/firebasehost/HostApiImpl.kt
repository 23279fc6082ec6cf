package firebasehost

/** firebase_core's host and result under another package name (JOINS R13). */
typealias HostApiImpl = messaging.MessagingTokenHelper
typealias MessagingCallback = messaging.MessagingReply
