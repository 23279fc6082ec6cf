// Stand-in: kotlinx.serialization's SerialDescriptor under its plain name (JOINS R45).
package descriptors

typealias SerialDescriptor = on.e_2
