package runnables

/** PairedRunnable under the name the token-failure hop uses; kind 12 hands the message on (JOINS R8). */
typealias TaskRunnable = app.callbacks.PairedRunnable
