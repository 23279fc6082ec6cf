// Stand-in for Compose UI's semantics node records: a node as currently laid out (NodeInfo), and the copy
// kept for the next content-capture diff (NodeSnapshot: its properties and its children then present).
package nodes

import collection.IntObjectMap
import semantics.SemanticsNode

class NodeInfo(@JvmField val node: SemanticsNode)

class NodeSnapshot(node: SemanticsNode, currentNodes: IntObjectMap<NodeInfo>) {
    @JvmField
    val config = node.config

    @JvmField
    val children = node.children.map { it.id }.filter { currentNodes.get(it) != null }
}
