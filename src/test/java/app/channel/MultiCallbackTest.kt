/*
 * Tests MultiCallback, which wraps a target and a kind and implements many callback interfaces.
 * The kind picks the job for channel messages and task completions, while other interfaces act on
 * the target directly. `call` collects a reply that must arrive before onMessage returns,
 * `complete` feeds an already-finished Task to onComplete, and `pigeon` builds a result whose
 * replies land in `got`. Assertions then inspect `got`, the target's state, shared preferences, a
 * SQLite store or the decoded reply list.
 */
package app.channel

import android.content.Intent
import android.content.pm.*
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.*
import androidx.media3.exoplayer.ExoPlayerImpl
import auth.*
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.*
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import eventstore.*
import location.ServiceCheckHandler
import locationsettings.*
import lookups.LookupImpl
import messaging.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.MediaPlayerListener
import preferences.*
import signin.SignInClient
import storage.AuthTokenProvider
import tokens.MessagingTokenFetcher
import channels.MethodChannel
import webview.*
import java.io.IOException
import java.util.EnumMap
import java.util.concurrent.*

// MultiCallback's jobs, called as their hosts call them.
@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {
    private val context = RuntimeEnvironment.getApplication()
    private val got = ArrayList<Any?>()

    // Reads the answer right after onMessage returns, so it only suits kinds that reply on the
    // calling thread. A later reply would leave answer null and the cast would fail.
    private fun call(target: Any?, kind: Int, message: Any?): List<*> {
        var answer: Any? = null
        MultiCallback(target, kind).onMessage(message) { answer = it }
        return answer as List<*>
    }

    private fun complete(target: Any?, kind: Int, task: Task<Any?>) = MultiCallback(target, kind).onComplete(task)

    private fun pigeon() = PendingResultCallback(ArrayList(), { got.add(it) })

    @Test
    fun totpUrl() {
        // Registers secret "k", whose own account name is "me" and whose issuer is "App".
        CredentialApi.secrets["k"] = authsdk.OtpSecret("S", "me", "App")
        val host = AuthInstanceHost()
        // Kind 12 builds the otpauth URL from [secretKey, accountName, issuer] and uses the
        // account and issuer passed in when they are present.
        assertTrue(call(host, 12, arrayListOf("k", "you", "Iss"))[0].toString().startsWith("otpauth://totp/Iss:you?secret=S&"))
        // When both are null, it falls back to the secret's own account and issuer.
        assertTrue(call(host, 12, arrayListOf("k", null, null))[0].toString().startsWith("otpauth://totp/App:me?"))
        // An unknown key fails, and the error code is the exception's simple class name.
        assertEquals("NullPointerException", call(host, 12, arrayListOf("none", null, null))[0])
    }

    @Test
    fun coreListsAppsOnThePool() {
        appcore.AppInstance.initialize(context, "mc14")
        val replies = LinkedBlockingQueue<Any?>()
        // Kind 14 may answer after onMessage returns, hence the blocking wait. Each app in the
        // reply is listed as [name, options], here ["mc14", null].
        MultiCallback(MessagingTokenHelper, 14).onMessage(null) { replies.add(it) }
        assertTrue(((replies.poll(5, TimeUnit.SECONDS) as List<*>)[0] as List<*>).contains(listOf("mc14", null)))
    }

    @Test
    fun platformCalls() {
        val delegate = SignInClient.Delegate(GoogleSignInClient(context)).apply { context = this@MultiCallbackTest.context }
        // Kind 17 replies whether the delegate has a signed-in account.
        val signedIn = { call(delegate, 17, null)[0] }
        val before = signedIn()
        delegate.setPendingOperation("signIn", pigeon(), null, null, null, null)
        // Feeds in a sign-in result that carries an account, after which kind 17 reports true.
        delegate.onActivityResult(53293, 0, Intent().putExtra("authAccount", "a"))
        val after = signedIn()
        // Running the other dispatcher's kind 17 on the same delegate is expected to clear the
        // sign-in, so the last check reads false.
        unnamed.CallbackDispatcher(delegate, 17).onMessage(null) {}
        assertEquals(listOf(false, true, false), listOf(before, after, signedIn()))
        assertEquals(listOf(context.filesDir.path), call(AuthTokenProvider(context), 18, null))
        val store = PreferencesStore(context)
        assertEquals(listOf(true), call(store, 19, arrayListOf("b", true)))
        assertTrue(store.preferences.getBoolean("b", false))
        // A null value is rejected with a three-element error reply.
        assertEquals(3, call(store, 19, arrayListOf("b", null)).size)
        // Kind 20 writes a double under "d" into the preferences file named by the options, stored
        // as a fixed prefix followed by the number's text.
        assertEquals(listOf(null), call(SharedPreferencesHost(context), 20, listOf("d", 1.5, PreferencesOptions("f"))))
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu1.5", context.getSharedPreferences("f", 0).getString("d", null))
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "p"; name = "p.A" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://x")), info)
        // Kind 21 replies true once some activity resolves the VIEW intent for the URL.
        assertEquals(listOf(true), call(LookupImpl(context), 21, arrayListOf("https://x")))
    }

    @Test
    fun webviewInstances() {
        val manager = InstanceManager()
        manager.addInstance(GeolocationPermissions.Callback { o, a, r -> got.addAll(listOf(o, a, r)) }, 1)
        // Kind 22 calls the geolocation callback with id 1, passing origin, allow and retain in
        // that order.
        assertEquals(listOf(null), call(ModelRegistry(manager), 22, arrayListOf(1, "o", true, false)))
        assertEquals(listOf("o", true, false), got)
        val client = ProxyRegistry.ChromeClient { _, _, _ -> }.also { manager.addInstance(it, 2) }
        // Kind 25 sets the chrome client's return value for onShowFileChooser.
        assertEquals(listOf(null), call(ProxyRegistry(manager), 25, arrayListOf(2, true)))
        assertTrue(client.returnValueForOnShowFileChooser)
        val settings = WebView(context).settings.also { manager.addInstance(it, 3) }
        assertEquals(listOf(null), call(SettingsProxy(manager), 26, arrayListOf(3, true)))
        assertTrue(settings.javaScriptCanOpenWindowsAutomatically)
        // Kind 27 creates a WebStorage instance and registers it under the given id, 4.
        assertEquals(listOf(null), call(WebStorageProxy(manager), 27, arrayListOf(4)))
        assertTrue(manager.getInstance(4) is WebStorage)
        // A null id gives a three-element error reply.
        assertEquals(3, call(WebStorageProxy(manager), 27, arrayListOf(null)).size)
    }

    @Test
    fun flutterApiAcksAndPlayerEvents() {
        // Each acknowledgement forwards null to its reply, whatever value is passed in.
        MultiCallback(ReplyBridge { got.add(it) }, 23).onResult("a")
        MultiCallback(PigeonGeneratedChannel.EventApi.Reply { got.add(it) }, 24).onResult("b")
        MultiCallback(PigeonGeneratedChannel.ResultApi.Reply { got.add(it) }, 0).onResult("c")
        val flags = media.Flags(3)
        val listener = object : MediaPlayerListener.Callback {
            override fun onEventFlags(events: MediaPlayerListener.EventFlags) { got.add(events.flags) }
            override fun onItems(items: List<*>) { got.add(items) }
        }
        // onIterationFinished passes the flags object through unchanged, and invoke on a list
        // target passes the list on as items.
        MultiCallback(ExoPlayerImpl(), 0).onIterationFinished(listener, flags)
        MultiCallback(listOf("cue"), 0).invoke(listener)
        assertEquals(listOf(null, null, null, flags, listOf("cue")), got)
    }

    @Test
    fun locationCheckAnswersOnce() {
        val handler = ServiceCheckHandler(object : MethodChannel.Result {
            override fun success(result: Any?) { got.add(result) }
            override fun error(details: Any?, code: String?, message: String?) { got.add(code) }
            override fun notImplemented() {}
        })
        // A failed task answers LOCATION_SERVICES_DISABLED. Since all four calls share one
        // handler, the four answers are checked in order.
        complete(handler, 4, Tasks.forException(Exception()))
        // A response whose states are (false, true) answers true. A response with no states
        // answers false, and a null result also counts as disabled.
        complete(handler, 4, Tasks.forResult(SettingsResponse(SettingsResult(SettingsResult.States(false, true)))))
        complete(handler, 4, Tasks.forResult(SettingsResponse(SettingsResult(null))))
        complete(handler, 4, Tasks.forResult(null))
        val off = "LOCATION_SERVICES_DISABLED"
        assertEquals(listOf(off, true, false, off), got)
    }

    @Test
    fun taskResults() {
        // Kind 11 replies [null] on success and ["unknown", message, null] on failure.
        complete(pigeon(), 11, Tasks.forResult(null))
        complete(pigeon(), 11, Tasks.forException(Exception("x")))
        // Kind 13 forwards a successful value as [v]. A failure gives an error list that starts
        // with the exception's simple class name.
        complete(MessagingReply(ArrayList(), { got.add(it) }), 13, Tasks.forResult("v"))
        complete(MessagingReply(ArrayList(), { got.add(it) }), 13, Tasks.forException(Exception("y")))
        assertEquals(listOf(listOf(null), listOf("unknown", "x", null), listOf("v"), "Exception"), got.take(3) + (got[3] as List<*>)[0])
        val delegate = SignInClient.Delegate(null)
        got.clear()
        // Every disconnect, whether its task succeeds or fails, leaves the pending operation null.
        for (task in listOf<Task<Any?>>(Tasks.forResult(null), Tasks.forException(Exception()))) {
            delegate.startOperation("disconnect", null, pigeon(), null, null, null)
            complete(delegate, 16, task)
            assertEquals(null, delegate.pendingOperation)
        }
        // A failed disconnect maps to code "status" with the message "Failed to disconnect.".
        assertEquals(listOf(listOf(null), listOf("status", "Failed to disconnect.", null)), got)
    }

    @Test
    fun metricsReset() {
        var now = 1L
        // The clock lambda reads now, so the store sees 42 when the transaction runs.
        val store = SqliteEventStore(SQLiteDatabase.create(null), SizeLimits(1000000, 100, 10)) { now }
        store.database.execSQL("INSERT INTO log_event_dropped VALUES ('s', 'r', 2)")
        now = 42
        // Running the callback inside a transaction deletes the dropped-event rows and stamps the
        // last metrics upload with the current clock.
        store.inTransaction(MultiCallback(store, 0))
        assertEquals(0L, DatabaseUtils.queryNumEntries(store.database, "log_event_dropped"))
        assertEquals(42L, DatabaseUtils.longForQuery(store.database, "SELECT last_metrics_upload_ms FROM global_log_event_state", null))
    }

    @Test
    fun snapshotAsPng() {
        val result = AuthResultCallback(ArrayList(), { got.add(it) })
        // A null bitmap gets the error reply "Snapshot failure" / "Unable to take snapshot".
        MultiCallback(result, 0).onSnapshotReady(null)
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        MultiCallback(result, 0).onSnapshotReady(bitmap)
        assertEquals(listOf("Snapshot failure", "Unable to take snapshot", null), got[0])
        // A real bitmap is encoded, the reply's bytes start with 0x89, and the source bitmap is
        // recycled afterwards.
        assertEquals(0x89.toByte(), ((got[1] as List<*>)[0] as ByteArray)[0])
        assertTrue(bitmap.isRecycled)
    }

    @Test
    fun curveAndEnumMap() {
        // With these transfer parameters both inputs come out halved: 0.05 gives 0.025 and 0.5
        // gives 0.25.
        assertEquals(listOf(0.025, 0.25), listOf(0.05, 0.5).map(MultiCallback(TransferParameters(1.0, 0.0, 2.0, 0.5, 0.1), 0)::evaluate))
        // construct() builds an EnumMap when the type supplies the key enum.
        assertTrue(MultiCallback(object : TypeToken<EnumMap<TimeUnit, String>>() {}.type, 0).construct() is EnumMap<*, *>)
        // A raw EnumMap class supplies no key type, so construct throws JsonIOException.
        assertThrows(JsonIOException::class.java) { MultiCallback(EnumMap::class.java, 0).construct() }
    }

    @Test
    fun tokenFailureHopsAndSuccessForwards() {
        // The fetcher's executor logs "hop" before it runs the task, so the error message reaches
        // the listener only after the hop.
        val fetcher = MessagingTokenFetcher({ got.add("hop"); it.run() }, object : MessagingTokenFetcher.Listener {
            override fun onToken(token: String?) {}
            override fun onError(message: String?) { got.add(message) }
        })
        MultiCallback(fetcher, 0).onFailure(Exception("m"))
        // A plain function target receives the success value directly.
        MultiCallback({ v: Any? -> got.add(v) }, 0).onSuccess("s")
        assertEquals(listOf("hop", "m", "s"), got)
    }

    @Test
    fun registrationResponse() {
        // Returns the parsed value, or the exception's message if then throws.
        fun then(task: Task<Any?>) = runCatching { MultiCallback(null, 0).then(task) }.fold({ it }, { it.message })
        val keys = listOf("registration_id" to "t", "unregistered" to "u", "error" to "RST", "error" to "E", "other" to "x")
        // registration_id and unregistered return their values. The error "RST" becomes
        // INSTANCE_ID_RESET and other errors pass through. An unknown key or a null bundle results
        // in SERVICE_NOT_AVAILABLE, and a failed task surfaces its exception message.
        assertEquals(listOf("t", "u", "INSTANCE_ID_RESET", "E", "SERVICE_NOT_AVAILABLE", "SERVICE_NOT_AVAILABLE", "io"),
            keys.map { (k, v) -> then(Tasks.forResult(Bundle().apply { putString(k, v) })) } +
                then(Tasks.forResult(null)) + then(Tasks.forException(IOException("io"))))
    }
}
