package events

/** An event as the transport runtime hands it on (JOINS R24). */
typealias EventRecord = transport.EventEnvelope
