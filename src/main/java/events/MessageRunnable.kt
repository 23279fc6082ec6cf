package events

/** PairedRunnable under the name the token fetch uses; kind 12 hands a failure message on. */
typealias MessageRunnable = app.callbacks.PairedRunnable
