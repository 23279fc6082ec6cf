// Stand-in for Firebase Messaging's analytics event (the message it is about and what happened to it).
package messaging

class MessagingEvent(val messageId: String, val event: String)
