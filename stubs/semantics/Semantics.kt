// Stand-in for Compose UI's semantics tree: nodes with an id, a property configuration and children,
// the owner holding the root, and the Text property key with its accessor.
package semantics

class SemanticsNode(
    @JvmField val id: Int,
    @JvmField val config: Map<Any, Any?>,
    @JvmField val children: List<SemanticsNode> = emptyList(),
)

class SemanticsOwner(@JvmField var root: SemanticsNode) {
    fun rootNode() = root
}

object PropertyKeys {
    @JvmField
    val text: Any = "Text"
}

object ConfigAccess {
    @JvmStatic
    fun getOrNull(config: Map<Any, Any?>, key: Any) = config[key] as List<*>?
}
