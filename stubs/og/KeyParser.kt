// Stand-in names: Tink's key parsing and primitive construction under an obfuscated package.
package og

interface KeyParser {
    interface Callback : serialization.KeyParser.ParsingFunction
}

interface Serialization {
    fun interface Callback {
        fun createPrimitive(u: a1.PrimitiveKey): Any
    }
}

typealias ProtoKey = serialization.Serialization
typealias SerializedKey = serialization.ProtoKeySerialization
