/*
 * Runs one of many deferred actions on the object passed as target, chosen by kind. Most branches
 * cast target and make one call; kind 0 filters two known back-press failures, and kind 1 does the
 * real work. Kind 1 compares the semantics nodes now present with snapshots saved by the previous
 * run, reports text that is new or changed, and then replaces those snapshots, so each run diffs
 * against the state the last run left. Any kind outside 0 to 15 runs the Intercom deferred step.
 */
package app.callbacks

import android.os.HandlerThread
import android.view.View
import androidx.activity.ComponentActivity
import androidx.media3.exoplayer.dash.DashMediaSource
import com.google.android.gms.tasks.TaskCompletionSource
import consumers.ValueCallback
import contentcapture.ContentCaptureTracker
import failures.Failures
import hosts.TaskHost
import io.intercom.android.sdk.Intercom
import java.util.ArrayList
import listutil.EmptyInstance
import listutil.ListUtil
import nodes.NodeInfo
import nodes.NodeSnapshot
import playback.SwitchTask
import plugin.PluginHost
import semantics.ConfigAccess
import semantics.PropertyKeys
import sources.ChannelSource
import toggles.Toggle
import updates.UpdateInfo
import webview.PendingCall

/**
 * target is cast according to kind, so a mismatched target and kind fails only when run.
 */
class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as ComponentActivity
                // Back presses after the state is saved or after the host is gone are ignored
                try { activity.onBackPressed() } catch (e: IllegalStateException) { if (e.message != "Can not perform this action after onSaveInstanceState") throw e } catch (e: NullPointerException) { if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e } }
            1 -> {
                val tracker = target as ContentCaptureTracker
                // When tracking is disabled nothing runs, and previousNodes, previousRoot and
                // checkScheduled keep their old values.
                if (tracker.isEnabled()) {
                    val view = tracker.view
                    // The view is measured and laid out before the tree is read. Structure changes
                    // and then property changes are reported against the previous root before the
                    // per-node text pass.
                    view.measureAndLayout(true)
                    tracker.reportStructureChanges(view.semanticsOwner.rootNode(), tracker.previousRoot)
                    tracker.reportPropertyChanges(view.semanticsOwner.rootNode(), tracker.previousRoot)
                    val currentNodes = tracker.currentNodes()
                    val keys = currentNodes.keys
                    val metadata = currentNodes.metadata
                    // Metadata is read as one 64-bit word per group of eight slots, one byte per
                    // slot; with fewer than two words lastGroup is negative and the scan is
                    // skipped.
                    val lastGroup = metadata.size - 2
                    val previousNodes = tracker.previousNodes
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // A metadata byte below 0x80 marks an occupied slot
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // slots is 8 for every group before lastGroup and 7 for lastGroup
                                // itself. With lastGroup 3, group 1 gives (1-3).inv() = 1, ushr 31
                                // = 0, so 8 slots; group 3 gives 0.inv() = -1, ushr 31 = 1, so 7
                                // slots.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        // The slot index is group * 8 + slot, so group 2, slot 5
                                        // reads keys[21].
                                        val id = keys[(group shl 3) + slot]
                                        val previous = previousNodes.get(id)
                                        val info = currentNodes.get(id) as NodeInfo?
                                        val node = info?.node ?: Failures.throwIllegalState("no value for specified key")
                                        val nodeId = node.id
                                        val config = node.config
                                        // A node with no earlier snapshot reports its first text
                                        // value unconditionally; a known node reports only when
                                        // its first text differs from the snapshot's.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = PropertyKeys.text
                                                if (key == textKey) {
                                                    val texts = ConfigAccess.getOrNull(config, textKey)
                                                    tracker.reportTextChanged(nodeId, (if (texts != null) ListUtil.firstOrNull(texts) else null).toString())
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = PropertyKeys.text
                                                if (key == textKey) {
                                                    val previousTexts = ConfigAccess.getOrNull(previous.config, textKey)
                                                    val previousText = if (previousTexts != null) ListUtil.firstOrNull(previousTexts) else null
                                                    val currentTexts = ConfigAccess.getOrNull(config, textKey)
                                                    val currentText = if (currentTexts != null) ListUtil.firstOrNull(currentTexts) else null
                                                    if (previousText != currentText) {
                                                        tracker.reportTextChanged(nodeId, currentText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifting by 8 after each slot brings the next slot's byte
                                    // into the low bits tested above.
                                    word = word shr 8
                                }
                                // Only lastGroup has fewer than 8 slots, so leaving here ends the
                                // scan.
                                if (slots != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                    // The snapshots are rebuilt from scratch, so nodes that have disappeared are
                    // dropped and the next run compares against this run's tree.
                    previousNodes.clear()
                    val storedNodes = tracker.currentNodes()
                    val storedKeys = storedNodes.keys
                    val storedValues = storedNodes.values
                    val storedMetadata = storedNodes.metadata
                    val lastStoredGroup = storedMetadata.size - 2
                    if (lastStoredGroup >= 0) {
                        var storedGroup = 0
                        while (true) {
                            var word = storedMetadata[storedGroup]
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val slots = 8 - ((storedGroup - lastStoredGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val index = (storedGroup shl 3) + slot
                                        val id = storedKeys[index]
                                        val info = storedValues[index] as NodeInfo
                                        // Each snapshot pairs the node with the current node map
                                        // and is stored under the same id, and the next run reads
                                        // it as the previous state.
                                        previousNodes.set(id, NodeSnapshot(info.node, tracker.currentNodes()))
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) break
                            }
                            if (storedGroup == lastStoredGroup) break
                            storedGroup++
                        }
                    }
                    // checkScheduled is cleared only after the node snapshots and the root
                    // snapshot are stored.
                    tracker.previousRoot = NodeSnapshot(view.semanticsOwner.rootNode(), tracker.currentNodes())
                    tracker.checkScheduled = false
                }
            }
            2 -> { val action = target as Function0<*>; action.invoke() }
            3 -> { val transitioningViews = target as ArrayList<View>; androidx.fragment.app.FragmentTransition.setViewVisibility(View.INVISIBLE, transitioningViews) }
            4 -> { val source = target as DashMediaSource; source.processManifest(false) }
            5 -> { val thread = target as HandlerThread; thread.quit() }
            6 -> { val callback = target as ValueCallback; callback.accept(UpdateInfo(EmptyInstance.INSTANCE)) }
            7 -> androidx.work.impl.background.systemalarm.SystemAlarmDispatcher.processCommand(target as androidx.work.impl.background.systemalarm.SystemAlarmDispatcher)
            8 -> { val channelSource = target as ChannelSource; channelSource.update() }
            // A new SwitchTask is built for the host with code 6 and handed to the host's
            // scheduler, rather than being run here.
            9 -> { val host = target as TaskHost; val task = SwitchTask(host, 6); host.scheduler.schedule(task) }
            10 -> { val toggle = target as Toggle; toggle.setActive(true) }
            // Only a text-input presenter is reset; any other active presenter, or null, is left
            // alone.
            11 -> { val presenter = (target as com.google.android.material.timepicker.MaterialTimePicker).activePresenter; if (presenter is com.google.android.material.timepicker.TimePickerTextInputPresenter) presenter.resetChecked() }
            12 -> { val action = target as PluginHost.PendingAction; action.execute() }
            13 -> { val controller = target as io.flutter.plugin.platform.PlatformViewWrapper; controller.setVisible(false) }
            // The source is completed with a null result, so waiters get success with no value.
            14 -> { val completion = target as TaskCompletionSource<Any?>; completion.setResult(null) }
            15 -> PendingCall.dispatch(target as PendingCall)
            else -> Intercom.runDeferredStep(target as Intercom)
        }
    }
}
