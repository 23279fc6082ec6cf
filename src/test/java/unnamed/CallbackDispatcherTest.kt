/*
 * Drives CallbackDispatcher, which pairs a target with an integer kind and routes each of its
 * callback methods to an action chosen by that kind. Each test builds a real or fake target, calls
 * one entry point and checks either the reply or the side effects on the target. Replies from
 * onMessage are lists: a success is a one-element list holding the result or null, and an error is
 * a three-element list. Some results land in static holders such as AuthPigeonRegistry.assertions
 * and TokenStore.token rather than in the reply.
 */
package unnamed

import android.content.Context
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.webkit.PermissionRequest
import androidx.media3.exoplayer.ExoPlayerImpl
import org.robolectric.RuntimeEnvironment
import auth.AuthPigeonRegistry
import auth.CredentialApi
import authcore.RegistrationData
import channels.MessageChannel
import channels.StandardCodec
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TokenStore
import dynamiclinks.LinkHost
import eventstore.SizeLimits
import eventstore.SqliteEventStore
import graphics.DispatchingCallback
import graphics.PlaybackCurve
import links.LinkData
import media.MediaHolder
import media.MediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesOptions
import preferences.PreferencesStore
import preferences.SharedPreferencesHost
import providers.ProviderException
import signin.SignInClient
import storage.StorageHostImpl
import storage.StorageListener
import storage.StorageReference
import tokens.TokenResult
import webview.InstanceHolder
import webview.InstanceManager
import webview.ModelRegistry
import webview.PermissionRequestHost
import webview.PigeonGeneratedChannel
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The replies in these tests arrive synchronously. If onMessage never called back, casting
     * null to List fails the test instead of returning nothing.
     */
    private fun call(target: Any?, kind: Int, message: Any?): List<*> {
        var answer: Any? = null
        CallbackDispatcher(target, kind).onMessage(message) { answer = it }
        return answer as List<*>
    }

    /**
     * Error replies are recognised only by their size of three, which sets them apart from
     * one-element success replies.
     */
    private fun isError(answer: List<*>) = assertEquals(3, answer.size)

    @Test
    fun isEnabledRepliesTheMessageOrAnError() {
        val api = object : WakelockApi {
            override fun toggle(message: ToggleMessage) {}
            override fun isEnabled() = IsEnabledMessage(true)
        }
        // Kind 0 calls isEnabled and wraps its result in a one-element list.
        assertEquals(listOf(IsEnabledMessage(true)), call(api, 0, null))
        val failing = object : WakelockApi {
            override fun toggle(message: ToggleMessage) {}
            override fun isEnabled(): IsEnabledMessage = throw errors.ApiError("d", "no-activity", "none")
        }
        // ApiError("d", "no-activity", "none") comes back as ["no-activity", "none", "d"]: its
        // second argument, then its third, then its first.
        assertEquals(listOf("no-activity", "none", "d"), call(failing, 0, null))
    }

    @Test
    fun totpAssertionIsStoredUnderTheRepliedId() {
        // Kind 14 takes [enrollmentId, one-time password], stores a RegistrationData under a new
        // id and replies with that id as the first element.
        val id = call(auth.AuthInstanceHost(), 14, arrayListOf("enrollment", "123456"))[0] as String
        val stored = authplugin.AuthPigeonRegistry.assertions[id] as RegistrationData
        assertEquals("123456", stored.oneTimePassword)
        assertEquals("enrollment", stored.enrollmentId)
    }

    @Test
    fun credentialIsParsedAndMappedOrOnlyTheErrorReplied() {
        val holder = CredentialApi.AuthCredentialHolder("google.com", "google.com", "tok")
        // Kind 15 maps a well-formed holder to a map of providerId, signInMethod and accessToken.
        // A holder whose fields are all null is answered with an invalid-credential error instead.
        val mapped = call(AuthPigeonRegistry(), 15, arrayListOf(holder))
        assertEquals(listOf(mapOf("providerId" to "google.com", "signInMethod" to "google.com", "accessToken" to "tok")), mapped)
        val bad = call(AuthPigeonRegistry(), 15, arrayListOf(CredentialApi.AuthCredentialHolder(null, null, null)))
        assertEquals("invalid-credential", bad[0])
        isError(bad)
    }

    @Test
    fun signOutRegistersTheOperationAndTheTaskCompletesIt() {
        val client = GoogleSignInClient(context).apply { account = "a@b.c" }
        val delegate = SignInClient.Delegate(client)
        // Kind 17 replies null. By the time call returns, the sign-out task has already cleared
        // both the account and the pending operation.
        assertEquals(listOf(null), call(delegate, 17, null))
        assertNull(client.account)
        assertNull(delegate.pendingOperation)
    }

    @Test
    fun legacyPreferencesFilterByPrefixAndAllowList() {
        val store = PreferencesStore(context)
        store.preferences.edit().putString("flutter.a", "x").putLong("flutter.b", 2).putInt("other", 3).commit()
        // Kind 18 keeps only keys with the prefix and, when an allow list is given, only keys in
        // that list: "other" lacks the prefix and "flutter.b" is not listed. With a null list
        // every prefixed key is returned, and the long value keeps its Long type.
        assertEquals(listOf(mapOf("flutter.a" to "x")), call(store, 18, arrayListOf("flutter.", listOf("flutter.a", "other"))))
        assertEquals(listOf(mapOf("flutter.a" to "x", "flutter.b" to 2L)), call(store, 18, arrayListOf("flutter.", null)))
    }

    @Test
    fun setStringWritesTheOptionsFile() {
        // Kind 19 takes [key, value, options] and writes into the preferences file named by the
        // options, here f.
        assertEquals(listOf(null), call(SharedPreferencesHost(context), 19, listOf("k", "v", PreferencesOptions("f"))))
        assertEquals("v", context.getSharedPreferences("f", 0).getString("k", null))
    }

    @Test
    fun videoPositionRepliesAndReportsBuffering() {
        val messenger = channels.BinaryMessenger()
        var event: Any? = null
        val channel = MessageChannel(messenger, "videoEvents1", StandardCodec(), null)
        channel.setMessageHandler { message, _ -> event = message }
        val host = StorageHostImpl()
        // Player 1 is registered with a listener on channel videoEvents1, and the channel's
        // handler captures whatever the host sends.
        host.players[1L] = StorageReference(ExoPlayerImpl().apply { position = 40; bufferedPosition = 90 }, StorageListener(channel))
        // Kind 20 replies with the player's position (40) and also sends a bufferingUpdate event
        // carrying the buffered position (90). The unregistered id 2 yields an error.
        assertEquals(listOf(40L), call(host, 20, arrayListOf(1L)))
        assertEquals(mapOf("event" to "bufferingUpdate", "position" to 90L), event)
        isError(call(host, 20, arrayListOf(2L)))
    }

    @Test
    fun instanceManagerClearEmptiesAllFourMaps() {
        val manager = InstanceManager()
        val item = Any()
        // All four maps are filled for one object under id 1, so the test can show that kind 22
        // empties each of them.
        manager.identifiers[item] = 1L
        manager.strongInstances[1L] = item
        manager.weakInstances[1L] = java.lang.ref.WeakReference(item)
        manager.weakReferenceIds[manager.weakInstances[1L]!!] = 1L
        assertEquals(listOf(null), call(DispatchingCallback(InstanceHolder(manager), 0), 22, null))
        assertTrue(manager.identifiers.isEmpty() && manager.strongInstances.isEmpty())
        assertTrue(manager.weakInstances.isEmpty() && manager.weakReferenceIds.isEmpty())
    }

    @Test
    fun permissionRequestIsGrantedOrUnknownIdIsAnError() {
        var granted: List<String>? = null
        val request = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.EMPTY
            override fun getResources() = arrayOf<String>()
            override fun grant(resources: Array<out String>) { granted = resources.toList() }
            override fun deny() {}
        }
        val manager = InstanceManager().apply { strongInstances[3L] = request }
        // The id is sent as Int 3 while the instance is stored under Long 3, so kind 23 has to
        // widen the id to find the request. Granting passes on the listed resources, and the
        // unknown id 4 is an error.
        assertEquals(listOf(null), call(PermissionRequestHost(manager), 23, arrayListOf(3, listOf("camera"))))
        assertEquals(listOf("camera"), granted)
        isError(call(PermissionRequestHost(manager), 23, arrayListOf(4, listOf("camera"))))
    }

    @Test
    fun entryFlagIsSetOrUnknownIdIsAnError() {
        val entry = ModelRegistry.Entry()
        val registry = ModelRegistry(InstanceManager().apply { strongInstances[5L] = entry })
        // Kind 2 takes [id, flag] and sets the entry's enabled flag. An unknown id gives an error.
        assertEquals(listOf(null), call(registry, 2, arrayListOf(5L, true)))
        assertEquals(true, entry.enabled)
        isError(call(registry, 2, arrayListOf(6L, true)))
    }

    @Test
    fun replyForwardsNullToTheReplyOfTheKind() {
        val got = ArrayList<Any?>()
        val targets = mapOf(
            21 to replies.ReplyAdapter(MessageChannel.Reply<Any?> { got.add(it) }, 4),
            24 to PigeonGeneratedChannel.NavigationCallbackApi.Reply { got.add(it) },
            26 to PigeonGeneratedChannel.ProgressCallbackApi.Reply { got.add(it) },
            1 to PigeonGeneratedChannel.ChromeCallbackApi.Reply { got.add(it) },
        )
        // For these four kinds, reply ignores its argument and forwards null to the wrapped reply.
        for ((kind, target) in targets) CallbackDispatcher(target, kind).reply("ignored")
        assertEquals(listOf(null, null, null, null), got)
    }

    @Test
    fun onSuccessHandsOnTheValueTokenOrLink() {
        var seen: Any? = null
        // Kind 4 passes the success value straight to a function target.
        CallbackDispatcher({ v: Any? -> seen = v }, 4).onSuccess("value")
        assertEquals("value", seen)

        val messaging = FirebaseMessaging()
        // Kind 11 ignores a null result and requests no sync. A TokenResult stores its token in
        // TokenStore and requests exactly one sync.
        CallbackDispatcher(messaging, 11).onSuccess(null)
        assertEquals(0, messaging.syncRequests)
        CallbackDispatcher(messaging, 11).onSuccess(TokenResult("tok"))
        assertEquals("tok", TokenStore.token)
        assertEquals(1, messaging.syncRequests)

        val host = LinkHost()
        // Kind 3 turns LinkData into a map holding the link and an android map of click timestamp
        // and minimum version. With no channel set, that map is kept as pendingLink.
        CallbackDispatcher(host, 3).onSuccess(LinkData("https://x", 7L, 2))
        val link = mapOf("link" to "https://x", "android" to mapOf<String, Any>("clickTimestamp" to 7L, "minimumVersion" to 2))
        assertEquals(link, host.pendingLink)
        val messenger = channels.BinaryMessenger()
        MessageChannel(messenger, "links", StandardCodec(), null).setMessageHandler { m, _ -> seen = m }
        host.channel = channels.MethodChannel(messenger, "links")
        // Once a channel is set, the same map is sent as an onLinkSuccess method call, which the
        // handler on links receives together with the method name.
        CallbackDispatcher(host, 3).onSuccess(LinkData("https://x", 7L, 2))
        assertEquals(listOf("FirebaseDynamicLink#onLinkSuccess", link), seen)
    }

    @Test
    fun invokeHandsTheHolderOrReportsTheTimeline() {
        val holder = MediaHolder()
        var handled: Any? = null
        // Kind 5 hands its holder to the MediaPlayerEvents callback.
        CallbackDispatcher(holder, 5).invoke(MediaPlayer.MediaPlayerEvents { handled = it })
        assertSame(holder, handled)
        val calls = ArrayList<String>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.compat.PlaybackEventListener::class.java)) { _, m, _ -> calls.add(m.name); null }
        // Kind 0 with a null target calls onTimelineUpdated on the listener and nothing else. The
        // proxy logs the name of each method it receives.
        CallbackDispatcher(null, 0).invoke(listener)
        assertEquals(listOf("onTimelineUpdated"), calls)
    }

    @Test
    fun acceptAddsTheRecordToTheBuilder() {
        val builder = ImmutableList.builder<Any>()
        val record = transport.EventEnvelope("t", null, 0, 0, null, emptyMap())
        // accept appends the record to the ImmutableList builder that serves as the target.
        CallbackDispatcher(builder, 0).accept(record)
        assertEquals(listOf(record), builder.build())
    }

    @Test
    fun applyRecordsEachRowAsDroppedForMaxRetries() {
        val store = SqliteEventStore(SQLiteDatabase.create(null), SizeLimits(1L shl 20, 4, 10)) { 0 }
        // Both rows share log source t1, with counts 2 and 3.
        val cursor = MatrixCursor(arrayOf("count", "name")).apply { addRow(arrayOf(2, "t1")); addRow(arrayOf(3, "t1")) }
        // Kind 10's apply returns null and logs one MAX_RETRIES_REACHED drop for t1 with the
        // counts summed: 2 + 3 = 5.
        assertNull(CallbackDispatcher(store, 10).apply(cursor))
        store.database.rawQuery("SELECT reason, events_dropped_count FROM log_event_dropped WHERE log_source = 't1'", null).use {
            it.moveToFirst()
            assertEquals("MAX_RETRIES_REACHED", it.getString(0))
            assertEquals(5, it.getInt(1))
        }
    }

    @Test
    fun transformFollowsThePiecewiseCurve() {
        // The curve's parameters drive transform: an input of 0.8 maps to 0.4, and 4.0 maps to
        // 2.0.
        val curve = CallbackDispatcher(PlaybackCurve(1.0, 0.5, 2.0, 2.0, 0.0), 0)
        assertEquals(0.4, curve.transform(0.8), 1e-9)
        assertEquals(2.0, curve.transform(4.0), 1e-9)
    }

    @Test(expected = ProviderException::class)
    fun getAlwaysThrows() {
        // Here get throws ProviderException even with a plain string as its target.
        CallbackDispatcher("message", 0).get()
    }

    @Test
    fun onCompleteGivesSuccessOrTheWrappedError() {
        val outcomes = ArrayList<Any?>()
        val awaiter = object : CredentialApi.TaskAwaiter {
            override fun success() { outcomes.add("ok") }
            override fun error(error: Throwable) { outcomes.add(error.message) }
        }
        // onComplete calls success for a successful task. For a failed task it calls error with
        // the task's exception, whose message is preserved.
        CallbackDispatcher(awaiter, 0).onComplete(Tasks.forResult(null))
        CallbackDispatcher(awaiter, 0).onComplete(Tasks.forException(IllegalStateException("boom")))
        assertEquals(listOf("ok", "boom"), outcomes)
    }
}
