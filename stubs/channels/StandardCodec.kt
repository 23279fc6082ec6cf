// Stand-in for the Flutter engine's standard message codec: encodes and decodes null, booleans,
// ints, longs, doubles, strings, byte arrays, lists and maps; subclasses add types from 128 up.
package channels

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

open class StandardCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val stream = ByteArrayOutputStream()
        writeValue(stream, message)
        return ByteBuffer.wrap(stream.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val value = readValue(message)
        require(!message.hasRemaining()) { "Message corrupted" }
        return value
    }

    protected open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> stream.write(NULL)
            true -> stream.write(TRUE)
            false -> stream.write(FALSE)
            is Int, is Short, is Byte -> { stream.write(INT); writeInt(stream, (value as Number).toInt()) }
            is Long -> { stream.write(LONG); writeLong(stream, value) }
            is Double, is Float -> { stream.write(DOUBLE); writeLong(stream, (value as Number).toDouble().toRawBits()) }
            is String -> { stream.write(STRING); writeBytes(stream, value.toByteArray(Charsets.UTF_8)) }
            is ByteArray -> { stream.write(BYTES); writeBytes(stream, value) }
            is List<*> -> { stream.write(LIST); writeInt(stream, value.size); value.forEach { writeValue(stream, it) } }
            is Map<*, *> -> {
                stream.write(MAP)
                writeInt(stream, value.size)
                value.forEach { (k, v) -> writeValue(stream, k); writeValue(stream, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    protected fun readValue(buffer: ByteBuffer): Any? {
        require(buffer.hasRemaining()) { "Message corrupted" }
        return readValueOfType(buffer.get(), buffer)
    }

    /**
     * Tags that Flutter's codec also reads, such as BigInteger and typed numeric arrays, fail here
     * as corrupted.
     */
    protected open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt()) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        INT -> buffer.getInt()
        LONG -> buffer.getLong()
        DOUBLE -> buffer.getDouble()
        STRING -> String(readBytes(buffer), Charsets.UTF_8)
        BYTES -> readBytes(buffer)
        LIST -> ArrayList<Any?>().apply { repeat(buffer.getInt()) { add(readValue(buffer)) } }
        MAP -> HashMap<Any?, Any?>().apply { repeat(buffer.getInt()) { put(readValue(buffer), readValue(buffer)) } }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    /**
     * Always four big-endian bytes, where Flutter's codec uses native byte order and packs lengths
     * and counts below 254 into one byte.
     */
    private fun writeInt(stream: ByteArrayOutputStream, value: Int) =
        stream.write(ByteBuffer.allocate(4).putInt(value).array())

    /**
     * Doubles follow their type byte directly, with none of the padding to an eight-byte boundary
     * that Flutter's codec adds.
     */
    private fun writeLong(stream: ByteArrayOutputStream, value: Long) =
        stream.write(ByteBuffer.allocate(8).putLong(value).array())

    private fun writeBytes(stream: ByteArrayOutputStream, bytes: ByteArray) {
        writeInt(stream, bytes.size)
        stream.write(bytes)
    }

    private fun readBytes(buffer: ByteBuffer) = ByteArray(buffer.getInt()).also { buffer.get(it) }

    private companion object {
        const val NULL = 0
        const val TRUE = 1
        const val FALSE = 2
        const val INT = 3
        const val LONG = 4
        const val DOUBLE = 6
        const val STRING = 7
        const val BYTES = 8
        const val LIST = 12
        const val MAP = 13
    }
}
