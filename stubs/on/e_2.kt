// Stand-in for kotlinx.serialization's SerialDescriptor (obfuscated name): element count and names.
package on

interface e_2 {
    fun elementCount(): Int
    fun elementName(index: Int): String
}
