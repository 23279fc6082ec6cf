package runnables

/** PairedRunnable under the name the token-failure hop uses; kind 12 hands the message on. */
typealias TaskRunnable = app.callbacks.PairedRunnable
