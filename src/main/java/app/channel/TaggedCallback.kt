package app.channel

/** MultiCallback under the name the disconnect start uses; kind 16 is the disconnect completion. */
typealias TaggedCallback = MultiCallback
