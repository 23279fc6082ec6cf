// Stand-in for kotlinx.serialization's SerialDescriptor: element count and names.
package descriptors

interface SerialDescriptor {
    fun elementCount(): Int
    fun elementName(index: Int): String
}
