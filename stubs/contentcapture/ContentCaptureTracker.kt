// Stand-in for Compose UI's content-capture manager: after semantics changes it diffs the tree against
// the snapshot of its last check and reports appeared, disappeared and changed nodes to the session
// (the platform's content-capture service is not rebuilt: the session keeps the reports in order).
package contentcapture

import android.os.Handler
import android.os.Looper
import app.callbacks.SwitchRunnable
import collection.IntObjectMap
import nodes.NodeInfo
import nodes.NodeSnapshot
import semantics.PropertyKeys
import semantics.SemanticsNode
import semantics.SemanticsOwner

/** The Compose host view: lays out pending changes (measureAndLayout) and owns the semantics tree. */
class ComposeView(@JvmField val semanticsOwner: SemanticsOwner) {
    var layoutPasses = 0

    fun measureAndLayout(sendPointerUpdate: Boolean) {
        layoutPasses++
    }
}

class ContentCaptureTracker(@JvmField val view: ComposeView) {
    /** The open capture session; null while content capture is off. */
    @JvmField
    var session: MutableList<String>? = null

    var previousRoot = NodeSnapshot(view.semanticsOwner.rootNode(), IntObjectMap())

    @JvmField
    val previousNodes = IntObjectMap<NodeSnapshot>()

    var checkScheduled = false

    private var nodes: IntObjectMap<NodeInfo>? = null

    fun isEnabled() = session != null

    /** The semantics tree changed: the node map is rebuilt, and one check (SwitchRunnable kind 1) is posted. */
    fun onSemanticsChange() {
        nodes = null
        if (isEnabled() && !checkScheduled) {
            checkScheduled = true
            Handler(Looper.getMainLooper()).post(SwitchRunnable(this, 1))
        }
    }

    fun currentNodes(): IntObjectMap<NodeInfo> = nodes ?: IntObjectMap<NodeInfo>().also { map ->
        fun add(node: SemanticsNode) {
            map.set(node.id, NodeInfo(node))
            node.children.forEach(::add)
        }
        add(view.semanticsOwner.rootNode())
        nodes = map
    }

    /** Children new under node are reported as appeared, children gone from the tree as disappeared. */
    fun reportStructureChanges(node: SemanticsNode, previous: NodeSnapshot) {
        val current = currentNodes()
        node.children.filter { it.id !in previous.children }.forEach { session?.add("appeared ${it.id}") }
        previous.children.filter { current.get(it) == null }.forEach { session?.add("disappeared $it") }
        node.children.forEach { child -> previousNodes.get(child.id)?.let { reportStructureChanges(child, it) } }
    }

    /** Nodes whose properties besides the text (which the check compares itself) changed are reported. */
    fun reportPropertyChanges(node: SemanticsNode, previous: NodeSnapshot) {
        if (node.config - PropertyKeys.text != previous.config - PropertyKeys.text) session?.add("changed ${node.id}")
        node.children.forEach { child -> previousNodes.get(child.id)?.let { reportPropertyChanges(child, it) } }
    }

    fun reportTextChanged(id: Int, text: String) {
        session?.add("text $id $text")
    }
}
