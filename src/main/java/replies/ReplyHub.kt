package replies

/** A listener of replies; its one implementer answers through MessageChannel.Reply. */
class ReplyHub {
    interface Listener
}
