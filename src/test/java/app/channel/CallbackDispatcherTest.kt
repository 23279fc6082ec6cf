/*
 * Covers CallbackDispatcher, which wraps a target and a kind number and implements many callback
 * interfaces, each of which acts on the target in the way its kind selects. The tests call those
 * interface methods directly, as the owning library would. They then check either the target's
 * state or the list sent back through a reply. Message-channel kinds go through `call`, which
 * waits on a blocking queue because a reply may arrive after onMessage returns. Replies are lists:
 * `[value]` on success and a three-element error list of code, message and details otherwise.
 */
package app.channel

import android.app.Activity
import android.location.Location
import android.os.*
import android.webkit.*
import android.widget.*
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.exoplayer.ExoPlayerImpl
import appcore.AppInstance
import auth.*
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.*
import maps.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJsResult
import webview.*
import webview.PigeonGeneratedChannel.*
import java.util.concurrent.*

// CallbackDispatcher's jobs, called as their hosts call them.
@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val got = ArrayList<Any?>()
    private val replies = LinkedBlockingQueue<List<*>>()
    // Pigeon-style result whose replies land in the shared replies queue, so the task-completion
    // kinds can be read back in order.
    private fun reply() = PendingResultCallback(ArrayList()) { replies.add(it as List<*>) }

    // Defaulting to kind 0 lets the single-purpose calls below pass only the target.
    private fun cd(target: Any, kind: Int = 0) = CallbackDispatcher(target, kind)

    // Returns the first reply that arrives within five seconds. poll yields null on timeout, and
    // the non-null return type then turns a missing reply into an exception that fails the test.
    private fun call(target: Any, kind: Int, args: Any?): List<*> {
        cd(target, kind).onMessage(args) { replies.add(it as List<*>) }
        return replies.poll(5, TimeUnit.SECONDS)
    }

    @Test
    fun callbacks() {
        // Each Flutter API reply kind acknowledges with null, which gives the four leading nulls
        // in got.
        val replyKinds = listOf(21 to ResultFlutterApi.Reply { got.add(it) }, 23 to ClientFlutterApi.Reply { got.add(it) },
            24 to ChromeClientFlutterApi.Reply { got.add(it) }, 27 to ChannelFlutterApi.Reply { got.add(it) })
        replyKinds.forEach { (kind, target) -> cd(target, kind).reply("x") }
        val cancelled = JsResult(null)
        // Confirming a JsResult passes true to its receiver, while answering false to a result
        // with no receiver cancels it.
        cd(JsResult(JsResult.ResultReceiver { got.add(it.result) })).reply(true)
        cd(cancelled).reply(false)
        assertTrue(Shadow.extract<ShadowJsResult>(cancelled).wasCancelled())
        assertEquals(listOf(null, null, null, null, true), got)
        // Button is a TextView subclass, so it matches the one-class array. An empty array matches
        // nothing.
        assertTrue(cd(arrayOf(TextView::class.java)).matchesAnyClass(Button(context)))
        assertFalse(cd(arrayOf<Class<*>>()).matchesAnyClass(Button(context)))
        val proxy = deferred.DeferredProxy()
        val component = provided.ProviderResult {}
        // Once the provider is set, it hands its component to the dispatcher, which fills the
        // deferred proxy's delegate.
        deferred.DeferredProvider().apply { whenAvailable(cd(proxy)) }.set { component }
        assertSame(component, proxy.delegate.get())
        val events = object : player.MediaPlayerListener.Events {
            override fun onStateChanged(state: Int) { got.add(state) }
            override fun onInfoChanged(metadata: Any?) { got.add(metadata) }
        }
        // Kind 2 on a snapshot delivers its state, 3, and the player's component listener delivers
        // the player's metadata.
        cd(playback.PlaybackSnapshot(3), 2).invoke(events)
        cd(ExoPlayerImpl.ComponentListener(ExoPlayerImpl().apply { mediaMetadata = "meta" })).invoke(events)
        cd(location.LocationReceiver { got.add(it.provider) }).onSuccess(Location("gps"))
        // drop(5) skips the four acknowledgements and the JsResult value.
        assertEquals(listOf(3, "meta", "gps"), got.drop(5))
        val curve = cd(CurveParameters(2.0, 2.0, 1.0, 3.0, 1.0, 0.0, 0.5))
        // With these curve parameters, 1.0 maps to 9.0 and 0.5 maps to 2.0.
        assertEquals(listOf(9.0, 2.0), listOf(1.0, 0.5).map(curve::evaluateCurve))
    }

    @Test
    fun taskCompletions() {
        val timeout = Executors.newSingleThreadScheduledExecutor().schedule({}, 1, TimeUnit.HOURS)
        // Kind 8 cancels the pending timeout future when the task completes.
        cd(timeout, 8).onComplete(Tasks.forResult(null))
        assertTrue(timeout.isCancelled)
        val failed = Tasks.forException<Any?>(Exception("x"))
        // Kinds 10 and 11 each get one successful task and one failed task. A failure is answered
        // as ["unknown", message, null].
        for (kind in listOf(10, 11)) {
            cd(reply(), kind).onComplete(Tasks.forResult(AuthCredential("p", "m", "t")))
            cd(reply(), kind).onComplete(failed)
        }
        val credential = mapOf("providerId" to "p", "signInMethod" to "m", "accessToken" to "t")
        val error = listOf("unknown", "x", null)
        // Kind 10 replies [null] on success and discards the result. Kind 11 turns the credential
        // into a map of providerId, signInMethod and accessToken.
        assertEquals(listOf(listOf(null), error, listOf(credential), error), List(4) { replies.poll() })
        // The delegate's pending signIn operation receives the task's result string.
        val delegate = signin.SignInClient.Delegate(null).apply { setPendingOperation("signIn", reply(), null, null, null, null) }
        cd(delegate).onComplete(Tasks.forResult("a@b"))
        assertEquals(listOf("a@b"), replies.poll())
        val activity = Robolectric.buildActivity(HiddenActivity::class.java).get()
        activity.resultReceiver = object : ResultReceiver(null) { override fun onReceiveResult(code: Int, data: Bundle) { got.add(data.getString("type")) } }
        // ApiException status 7 becomes GET_INTERRUPTED. Status 8 and plain exceptions both become
        // GET_NO_CREDENTIALS.
        listOf(ApiException(7, "n"), ApiException(8, "n"), Exception("e")).forEach(cd(activity)::onFailure)
        assertEquals(listOf("GET_INTERRUPTED", "GET_NO_CREDENTIALS", "GET_NO_CREDENTIALS"), got)
    }

    @Test
    fun pluginCalls() {
        // The nano-time suffix gives each run its own app name.
        val name = "cd" + System.nanoTime()
        val app = AppInstance.initialize(context, name)
        // Kind 12 takes [appName, tenantId] and sets that tenant on the app's FirebaseAuth.
        assertEquals(listOf(null), call(Any(), 12, arrayListOf(name, "tenant")))
        assertEquals("tenant", FirebaseAuth.getInstance(app).tenantId)
        messaging.MessagingTokenHelper.context = context
        assertEquals(listOf(null), call(messaging.MessagingTokenHelper, 13, null))
        val map = { on: Boolean -> MapInspectorImpl(mapsapi.MapHandle { if (on) true else throw RemoteException() }) }
        // Kind 14 replies [true] when the map call succeeds. A RemoteException becomes an error
        // list whose code is "RemoteCallException".
        assertEquals(listOf(listOf(true), "RemoteCallException"), listOf(call(map(true), 14, null), call(map(false), 14, null)[0]))
        val signIn = signin.SignInClient.Delegate(null).also { it.context = context }
        assertEquals(listOf(null), call(signIn, 16, arrayListOf("t")))
        // Kind 16 rejects an empty token with code "exception" and the message shown.
        assertEquals(listOf("exception", "Given String is empty or null", null), call(signIn, 16, arrayListOf("")))
        // Kind 17 answers with the path of the app's "flutter" directory.
        assertEquals(listOf(context.getDir("flutter", 0).path), call(storage.AuthTokenProvider(context), 17, null))
        val prefs = preferences.PreferencesStore(context)
        assertEquals(listOf(true), call(prefs, 18, arrayListOf("k", "v")))
        assertEquals("v", prefs.getValues("", null)["k"])
        val player = ExoPlayerImpl().apply { position = 5 }
        val players = storage.StorageHostImpl().apply { players[1] = storage.StorageReference(player, null) }
        // Kind 20 looks up player 1 and replies with its position, 5, as a Long.
        assertEquals(listOf(5L), call(players, 20, arrayListOf(storage.StorageHost.Request(1))))
        val launcher = urllauncher.UrlLauncher()
        val args = arrayListOf("https://a.b", mapOf("h" to "v"))
        // Without an activity, kind 19 fails with NO_ACTIVITY.
        assertEquals("NO_ACTIVITY", call(launcher, 19, args)[0])
        launcher.activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(listOf(true), call(launcher, 19, args))
        val intent = shadowOf(launcher.activity).nextStartedActivity
        // The started intent carries the URL as its data and the header map in the browser headers
        // bundle.
        assertEquals(listOf("https://a.b", "v"), listOf(intent.dataString, intent.getBundleExtra("com.android.browser.headers")!!.getString("h")))
        // With checkActivities(true), the shadow rejects intents that have no matching activity,
        // so the same call now replies [false].
        shadowOf(context).checkActivities(true)
        assertEquals(listOf(false), call(launcher, 19, args))
    }

    @Test
    fun webViewCalls() {
        val instances = InstanceManager()
        val webView = WebViewHostImpl.PlatformWebView(context)
        listOf(webView, webView.settings, WebStorage.getInstance()).forEachIndexed { i, o -> instances.addInstance(o, i + 1L) }
        // Ids 1 to 3 map to the web view, its settings and WebStorage. Kind 25 on id 2 turns on
        // multiple-window support.
        assertEquals(listOf(null), call(SettingsProxy(instances), 25, arrayListOf(2, true)))
        assertTrue(webView.settings.supportMultipleWindows())
        assertEquals(listOf(null), call(WebStorageProxy(instances), 0, arrayListOf(3)))
        // Kind 22 destroys the web view with id 1 and removes it from the manager.
        assertEquals(listOf(null), call(InstanceRegistryHost(instances), 22, arrayListOf(1)))
        assertTrue(shadowOf(webView).wasDestroyCalled() && 1L !in instances.entries)
    }

    @Test
    fun clusterTap() {
        val messenger = channels.BinaryMessenger()
        // Handler on the onClusterTap channel for map id "m1". It decodes every message the
        // callback API sends.
        messenger.setMessageHandler("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onClusterTap.m1") { message, _ ->
            got.add(SnapshotApi.Codec.INSTANCE.decodeMessage(message))
        }
        val marker = mapmodel.MapMarker()
        val renderer = clusterview.ClusterRenderer()
        renderer.clusterMarkers.clusterByMarker[marker] = clustering.MarkerCluster(listOf(ClusterMarker("cm", "k")))
        renderer.clickListener = ClusterController(SnapshotApi.MapsCallbackApi(messenger, "m1"))
        // Tapping a clustered marker sends the cluster, decoded here as ["cm", ["k"]], and the
        // dispatcher's handler returns false.
        assertFalse(cd(renderer).handleClusterTap(marker))
        assertEquals(listOf(listOf(listOf("cm", listOf("k")))), got)
    }
}
