// Stand-in: kotlinx.serialization's SerialDescriptor under its plain name.
package descriptors

typealias SerialDescriptor = on.e_2
