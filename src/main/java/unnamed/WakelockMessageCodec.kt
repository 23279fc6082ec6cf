/*
 * Extends the standard codec with two message types. Each is written as a one-byte tag followed by
 * a one-element list holding its Boolean field, and read back the same way. Every other value
 * falls through to the base codec.
 */
package unnamed

import channels.StandardCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class WakelockMessageCodec : StandardCodec() {
  /**
   * The tag arrives as a signed byte, so -127 and -126 match the 129 and 130 written below. A
   * payload that is not a list yields null.
   */
  public override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-127).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          ToggleMessage(it[0] as Boolean?)
        }
      }
      (-126).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          IsEnabledMessage(it[0] as Boolean?)
        }
      }
      else -> {super.readValueOfType(type, buffer)}
    }
  }
  public override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is ToggleMessage  -> {
        stream.write(129)
        writeValue(stream, arrayListOf(
          value.enable
        ))
      }
      is IsEnabledMessage  -> {
        stream.write(130)
        writeValue(stream, arrayListOf(
          value.enabled
        ))
      }
      else -> {super.writeValue(stream, value)}
    }}}
