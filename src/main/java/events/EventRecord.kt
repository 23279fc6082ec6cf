package events

/** An event as the transport runtime hands it on. */
typealias EventRecord = transport.EventEnvelope
