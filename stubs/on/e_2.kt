// Stand-in for kotlinx.serialization's SerialDescriptor (obfuscated name; JOINS R45): element count and names.
package on

interface e_2 {
    fun elementCount(): Int
    fun elementName(index: Int): String
}
