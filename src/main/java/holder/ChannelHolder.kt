package holder

/** A piece of work to run inside the event store's critical section. */
class ChannelHolder(@JvmField val target: Runnable)
