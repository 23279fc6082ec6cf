package t1

/** shared_preferences' setEncodedStringList handler is z5.x_2's kind 20. */
typealias h0_2 = z5.x_2
