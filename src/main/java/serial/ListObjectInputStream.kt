package serial

import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

/** Reads back an encoded string list, refusing any class other than a list and its strings. */
class ListObjectInputStream(input: InputStream) : ObjectInputStream(input) {
    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
        if (desc.name !in ALLOWED) throw InvalidClassException("Unauthorized deserialization attempt", desc.name)
        return super.resolveClass(desc)
    }

    private companion object {
        val ALLOWED = setOf("java.util.ArrayList", "java.util.Arrays\$ArrayList", "java.util.Collections\$EmptyList", "java.lang.String")
    }
}
