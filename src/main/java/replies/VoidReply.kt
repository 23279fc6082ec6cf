package replies

/** The acknowledgement of a Flutter API call that returns nothing. */
fun interface VoidReply : channels.MessageChannel.Reply<Any?>
