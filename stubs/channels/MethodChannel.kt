// Stand-in for the Flutter engine's MethodChannel: a call goes over the
// messenger as the list [method, arguments]; a reply [result] is a success, [code, message, details]
// an error, and no reply means the method is not implemented.
package channels

class MethodChannel(@JvmField val messenger: BinaryMessenger, @JvmField val name: String) {
    interface Result {
        fun success(result: Any?)
        fun error(details: Any?, code: String?, message: String?)
        fun notImplemented()
    }

    fun invokeMethod(method: String, arguments: Any?, callback: Result?) {
        MessageChannel<Any?>(messenger, name, StandardCodec(), null).send(listOf(method, arguments),
            object : MessageChannel.Reply<Any?> {
                override fun reply(reply: Any?) {
                    val list = reply as List<*>?
                    when {
                        list == null -> callback?.notImplemented()
                        list.size == 1 -> callback?.success(list[0])
                        else -> callback?.error(list[2], list[0] as String?, list[1] as String?)
                    }
                }
            })
    }
}
