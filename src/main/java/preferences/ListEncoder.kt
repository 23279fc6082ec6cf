package preferences

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** shared_preferences' list encoding: the list serialised, then Base64. */
class ListEncoder {
    fun encode(list: List<Any?>?): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(list?.let(::ArrayList)) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    fun decode(text: String): List<*>? =
        ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() as List<*>? }
}
