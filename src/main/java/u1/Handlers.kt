package u1

// shared_preferences channel handlers that are branches of existing dispatchers: remove is
// TaggedDispatcher 18, setBool MultiCallback 19, setDeprecatedStringList PigeonCallbackAdapter 21 and
// setString app.channel.CallbackDispatcher 18.
typealias n_2 = app.channel.TaggedDispatcher
typealias o_2 = app.channel.MultiCallback
typealias l_2 = app.channel.PigeonCallbackAdapter
typealias p_2 = app.channel.CallbackDispatcher
