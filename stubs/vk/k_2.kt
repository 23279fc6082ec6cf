// Stand-in for the Flutter engine's MethodChannel (obfuscated name k_2): a call goes over the
// messenger as the list [method, arguments]; a reply [result] is a success, [code, message, details]
// an error, and no reply means the method is not implemented.
package vk

import channels.BinaryMessenger
import channels.MessageChannel
import channels.StandardCodec

class k_2(@JvmField val messenger: BinaryMessenger, @JvmField val name: String) {
    interface d_2 {
        fun a(result: Any?)
        fun b(details: Any?, code: String?, message: String?)
        fun c()

        fun error(details: Any?, code: String?, message: String?) = b(details, code, message)
    }

    fun invokeMethod(method: String, arguments: Any?, callback: d_2?) {
        MessageChannel<Any?>(messenger, name, StandardCodec(), null).send(listOf(method, arguments),
            object : MessageChannel.Reply<Any?> {
                override fun reply(reply: Any?) {
                    val list = reply as List<*>?
                    when {
                        list == null -> callback?.c()
                        list.size == 1 -> callback?.a(list[0])
                        else -> callback?.b(list[2], list[0] as String?, list[1] as String?)
                    }
                }
            })
    }
}
