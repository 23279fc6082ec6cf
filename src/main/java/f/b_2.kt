package f

/** The shared_preferences setDouble handler is ChannelHandler's kind 28. */
typealias b_2 = bridge.ChannelHandler
