/*
 * Exercises TaggedDispatcher, which wraps a target and an integer tag and implements many callback
 * interfaces. Each case calls one interface the way its usual host would, then checks the effect
 * on the target or the reply. The call helper reads the reply synchronously, so it suits only tags
 * that answer on the calling thread; the pool case waits on a queue instead. Within each test, got
 * gathers listener side effects in the order they fire.
 */
package app.channel

import android.os.ResultReceiver
import android.webkit.*
import androidx.credentials.playservices.HiddenActivity
import app.compat.PlaybackEventListener
import auth.PendingResultCallback
import channels.MessageChannel
import channels.StandardCodec
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.*
import com.google.firebase.messaging.WithinAppServiceConnection
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import drm.DrmEventListener
import dynamiclinks.LinkHost
import embedding.KeyDispatcher
import input.KeyEventResponder
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import messaging.MessagingHost
import messaging.MessagingTokenHelper
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.*
import signin.SignInClient
import storage.AuthTokenProvider
import tokens.MessagingTokenFetcher
import tokens.TokenResult
import webview.*
import java.lang.reflect.Proxy
import java.util.EnumSet
import java.util.concurrent.*

// TaggedDispatcher's jobs, called as their hosts call them.
@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val got = ArrayList<Any?>()

    // The reply is captured in a local. If the handler replies later or not at all, answer is
    // still null and the cast throws.
    private fun call(target: Any?, tag: Int, message: Any?): List<*> {
        var answer: Any? = null
        TaggedDispatcher(target, tag).onMessage(message) { answer = it }
        return answer as List<*>
    }

    // A PendingResultCallback that appends each reply list to got.
    private fun pigeon() = PendingResultCallback(ArrayList(), { got.add(it) })

    @Test
    fun keyEventAndAcknowledgements() {
        val key = TaggedDispatcher(KeyEventResponder(KeyDispatcher.PendingEvent.ResponseCallback { got.add(it) }), 11)
        // Tag 11 reports the handled flag: true only for {"handled":true}, false for both the null
        // and the empty object.
        listOf(JSONObject("{\"handled\":true}"), null, JSONObject("{}")).forEach(key::reply)
        // Tags 21, 23 and 0 hand null to their callbacks whatever value is passed, which gives the
        // three trailing nulls.
        TaggedDispatcher(replies.ReplyAdapter(MessageChannel.Reply<Any?> { got.add(it) }, 0), 21).reply("a")
        TaggedDispatcher(PigeonGeneratedChannel.CallbackReplyApi.Callback { got.add(it) }, 23).reply("b")
        TaggedDispatcher(PigeonGeneratedChannel.EventReplyApi.Callback { got.add(it) }, 0).reply("c")
        assertEquals(listOf(true, false, false, null, null, null), got)
    }

    @Test
    fun mediaEventsAndProviders() {
        val error = Exception("drm")
        val dispatcher = DrmEventListener.Dispatcher().apply { listeners.add(DrmEventListener { got.add(it) }) }
        // accept passes the wrapped exception to the listener registered on the DRM dispatcher.
        TaggedDispatcher(error, 0).accept(dispatcher)
        // A dynamic proxy records the name of whichever PlaybackEventListener method is called;
        // tag 0 with a null target calls onPlaybackSpeedChanged.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackEventListener::class.java)) { _, m, _ -> got.add(m.name) }
        TaggedDispatcher(null, 0).invoke(listener)
        assertEquals(listOf(error, "onPlaybackSpeedChanged"), got)
        val fresh = TaggedDispatcher(factories.ValueFactory { Any() }, 6)
        // Tag 6 asks the factory on every call, so two provide calls give distinct objects; tag 0
        // with a ValueStore returns the stored value.
        assertNotSame(fresh.provide(), fresh.provide())
        assertEquals("s", TaggedDispatcher(factories.ValueStore { "s" }, 0).provide())
    }

    @Test
    fun initializeAppOnThePool() {
        // The helper needs a context before the pool work reads it.
        MessagingTokenHelper.context = context
        val options = MessagingHost.Options("k", "id", "p")
        val replies = LinkedBlockingQueue<Any?>()
        // Tag 12 initializes the app named td12 off the calling thread and replies with the name
        // and options, so the test waits up to five seconds.
        TaggedDispatcher(MessagingTokenHelper, 12).onMessage(arrayListOf("td12", options)) { replies.add(it) }
        assertEquals(listOf(listOf("td12", options)), replies.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun signInDisconnectAndSignOut() {
        val delegate = SignInClient.Delegate(GoogleSignInClient(context).apply { account = "a" })
        // Tag 16 disconnects: it clears the client's account and the pending operation, then
        // replies [null].
        assertEquals(listOf(null), call(delegate, 16, null))
        assertNull(delegate.client.account)
        assertNull(delegate.pendingOperation)
        // Tag 15 completes a pending signOut. Success replies [null], failure replies with status
        // and "Failed to signout.", and both clear the pending operation.
        for (task in listOf<Task<Void>>(Tasks.forResult(null), Tasks.forException(Exception()))) {
            delegate.startOperation("signOut", null, pigeon(), null, null, null)
            TaggedDispatcher(delegate, 15).onComplete(task)
            assertNull(delegate.pendingOperation)
        }
        assertEquals(listOf(listOf(null), listOf("status", "Failed to signout.", null)), got)
    }

    @Test
    fun platformCalls() {
        // Tag 17 replies with the cache directory path.
        assertEquals(listOf(context.cacheDir.path), call(AuthTokenProvider(context), 17, null))
        val store = PreferencesStore(context)
        store.preferences.edit().putString("k", "v").commit()
        // Tag 18 removes the key and replies [true].
        assertEquals(listOf(true), call(store, 18, arrayListOf("k")))
        assertFalse(store.preferences.contains("k"))
        // Tag 19 writes a Long into the preferences file named in the options. An Int value
        // instead fails with ClassCastException, and the exception reaches the caller.
        assertEquals(listOf(null), call(SharedPreferencesHost(context), 19, listOf("n", 5L, PreferencesOptions("g"))))
        assertEquals(5L, context.getSharedPreferences("g", 0).getLong("n", 0))
        assertThrows(ClassCastException::class.java) { call(SharedPreferencesHost(context), 19, listOf("n", 5, PreferencesOptions("g"))) }
    }

    @Test
    fun webviewInstances() {
        val manager = InstanceManager()
        manager.addInstance(WebChromeClient.CustomViewCallback { got.add("hidden") }, 1)
        // Known id 1 calls onCustomViewHidden and replies [null]; unknown id 9 produces a
        // three-element error reply.
        assertEquals(listOf(null), call(CustomViewCallbackHostApiImpl(manager), 20, arrayListOf(1)))
        assertEquals(3, call(CustomViewCallbackHostApiImpl(manager), 20, arrayListOf(9)).size)
        manager.addInstance(object : PermissionRequest() {
            override fun getOrigin() = null
            override fun getResources() = null
            override fun grant(resources: Array<out String>?) {}
            override fun deny() { got.add("denied") }
        }, 2)
        // Tag 22 denies the permission request registered under id 2.
        assertEquals(listOf(null), call(PermissionRequestHostApiImpl(manager), 22, arrayListOf(2)))
        val state = ModelRegistry.ClientState().also { manager.addInstance(it, 3) }
        // Tag 24 sets enabled on the client state and tag 0 turns on DOM storage for the settings;
        // the final assertion checks both flags.
        assertEquals(listOf(null), call(ModelRegistry(manager), 24, arrayListOf(3, true)))
        val settings = WebView(context).settings.also { manager.addInstance(it, 4) }
        assertEquals(listOf(null), call(SettingsProxy(manager), 0, arrayListOf(4, true)))
        assertEquals(listOf("hidden", "denied", true, true), got + state.enabled + settings.domStorageEnabled)
    }

    @Test
    fun curveAndEnumSet() {
        val curve = TaggedDispatcher(TransferCurve(2.0, 1.0, 0.0, 0.5, 0.1, 0.0, 0.0), 0)
        // For these two inputs the curve is expected to return exactly twice the input.
        assertEquals(listOf(0.5, 0.04), listOf(0.25, 0.02).map(curve::transform))
        // A parameterized EnumSet type carries its element type, so create succeeds; with the raw
        // EnumSet class, create throws JsonIOException.
        assertTrue(TaggedDispatcher(object : TypeToken<EnumSet<TimeUnit>>() {}.type, 0).create() is EnumSet<*>)
        assertThrows(JsonIOException::class.java) { TaggedDispatcher(EnumSet::class.java, 0).create() }
    }

    @Test
    fun completionsEndTheirWork() {
        val request = WithinAppServiceConnection.BindRequest()
        // Tag 9 completes the bind request's own task source.
        TaggedDispatcher(request, 9).onComplete(Tasks.forResult(null))
        assertTrue(request.taskCompletionSource.task.isComplete)
        val task = Tasks.forResult<Void>(null)
        // Tag 0 with a context adds the finished task to the service's token task collection.
        TaggedDispatcher(context, 0).onComplete(task)
        assertTrue(IntercomFcmMessengerService.tokenTasks.contains(task))
    }

    @Test
    fun failuresReported() {
        val activity = Robolectric.buildActivity(HiddenActivity::class.java).create().get()
        activity.resultReceiver = object : ResultReceiver(null) {
            override fun onReceiveResult(code: Int, data: android.os.Bundle) { got.add(data.getString("type")) }
        }
        // An ApiException with status 7 is reported as GET_INTERRUPTED, and a plain Exception as
        // GET_NO_CREDENTIALS.
        TaggedDispatcher(activity, 2).onFailure(ApiException(7, "net"))
        TaggedDispatcher(activity, 2).onFailure(Exception("x"))
        assertEquals(listOf("GET_INTERRUPTED", "GET_NO_CREDENTIALS"), got)
        val host = LinkHost()
        // While the host has no channel, the error map is cached on the host.
        TaggedDispatcher(host, 0).onFailure(Exception("e"))
        assertEquals(mapOf("code" to "unknown", "message" to "e"), host.cachedError)
        val messenger = channels.BinaryMessenger()
        MessageChannel(messenger, "links", StandardCodec(), null).setMessageHandler { m, _ -> got.add(m) }
        host.channel = channels.MethodChannel(messenger, "links")
        // With a channel set, the same error map goes out as a FirebaseDynamicLink#onLinkError
        // call; it sits at got[2] because two result types were recorded first.
        TaggedDispatcher(host, 0).onFailure(Exception("f"))
        assertEquals(listOf("FirebaseDynamicLink#onLinkError", mapOf("code" to "unknown", "message" to "f")), got[2])
    }

    @Test
    fun tokenReachesListener() {
        val listener = object : MessagingTokenFetcher.Listener {
            override fun onToken(token: String?) { got.add(token) }
            override fun onError(message: String?) {}
        }
        // Tag 0 takes the token out of the TokenResult and passes it to onToken.
        TaggedDispatcher(listener, 0).onSuccess(TokenResult("tok"))
        assertEquals(listOf("tok"), got)
    }
}
