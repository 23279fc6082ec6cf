package unnamed

/** The shared_preferences getAll handler is CallbackDispatcher's kind 18. */
typealias IndexedMessageHandler = CallbackDispatcher
