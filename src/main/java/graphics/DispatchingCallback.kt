package graphics

import app.channel.TaggedDispatcher
import com.google.android.gms.tasks.OnCompleteListener
import webview.PigeonGeneratedChannel

/**
 * The sign-out completion, TaggedDispatcher's tag 15 under another name, and the
 * webview instance-manager host whose target holds the manager.
 */
class DispatchingCallback(@JvmField val target: Any?, @JvmField val tag: Int) :
    OnCompleteListener<Void> by TaggedDispatcher(target, tag), PigeonGeneratedChannel.InstanceManagerApi
