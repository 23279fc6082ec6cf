/*
 * Declares the host-side wakelock API and binds each of its two methods to its own named message
 * channel, both sharing one lazily built WakelockMessageCodec. setUp installs a handler on each
 * channel when an api is given and clears both handlers when it is null, so calling it with null
 * unregisters the host. The isEnabled channel is served by a CallbackDispatcher of kind 0, which
 * puts the result or error into a reply list.
 */
package unnamed

import channels.BinaryMessenger
import channels.MessageChannel
import channels.MessageCodec
import errors.ApiError
import kotlin.jvm.internal.Lambda

interface WakelockApi {

  @Throws(ApiError::class)
  fun toggle(message: ToggleMessage)

  @Throws(ApiError::class)
  fun isEnabled(): IsEnabledMessage

  companion object {
    /**
     * The codec is created on first use through CodecProvider, so every channel set up afterwards
     * reuses the same instance.
     */
    val codec: Lazy<Any?> = lazy(CodecProvider.INSTANCE)
    /** Sets up an instance of `WakelockApi` to handle messages through the `binaryMessenger` */

    fun setUp(binaryMessenger: BinaryMessenger, api: WakelockApi?) {
      val messageChannelSuffix = ""
      var channelSuffix = ""
      if (messageChannelSuffix.length > 0) {
        channelSuffix = ".$messageChannelSuffix"
      }
      run {
        val channel = MessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle$channelSuffix", codec.value as MessageCodec<Any?>, null)
        if (api != null) {
          channel.setMessageHandler(HandlerDispatcher(api, 0))
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = MessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled$channelSuffix", codec.value as MessageCodec<Any?>, null)
        if (api != null) {
          channel.setMessageHandler(CallbackDispatcher(api, 0))
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
/**
 * Zero-argument factory handed to lazy. Each invoke builds a new codec, but lazy calls it only
 * once.
 */
class CodecProvider : Lambda<Any?>(0), () -> Any? {
  companion object {
    @JvmField
    val INSTANCE = CodecProvider()
  }
  override fun invoke(): Any? {
    return WakelockMessageCodec()
  }

}
