/*
 * Tests MultiCallbackHandler, which pairs a target with an integer kind and routes each callback
 * method to an action for that kind. The call helper sends its arguments as an ArrayList message
 * and stores the reply in answer. Some targets set answer later from pending work, and the proxy
 * helper writes into the same field. Tests therefore read answer after each step, and act builds
 * activities without driving their lifecycle.
 */
package unnamed

import android.app.Activity
import appcore.AppInstance
import localauth.AuthMessages.*
import localauth.AuthMessages.AuthPersistenceError.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import webview.*
import webview.PigeonGeneratedChannel.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MultiCallbackHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private var answer: Any? = null

    /**
     * answer is cleared first, so a handler that does not reply at once leaves null behind, and
     * callers can wait or check for that.
     */
    private fun call(target: Any?, kind: Int, vararg args: Any?): List<*>? {
        answer = null
        MultiCallbackHandler(target, kind).onMessage(arrayListOf(*args)) { answer = it }
        return answer as List<*>?
    }

    private fun handler(target: Any?) = MultiCallbackHandler(target, 0)

    private inline fun <reified T : Activity> act() = Robolectric.buildActivity(T::class.java).get()

    /**
     * Each proxied call overwrites answer with the method name and its first argument, or "null"
     * when there are no arguments, and returns null.
     */
    private inline fun <reified T> proxy() =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer = "${m.name} ${a?.get(0)}"; null } as T

    @Test
    fun firebase() {
        auth.CredentialApi.secrets["s"] = authsdk.OtpSecret("k")
        // Kind 8 takes a secret id and a code and replies with the id under which the new
        // assertion is stored.
        val assertion = auth.AuthInstanceHost.assertions[call(null, 8, "s", "123")!![0]] as authcore.RegistrationData
        val app = AppInstance.initialize(context, "mfa")
        com.google.firebase.auth.FirebaseAuth.getInstance(app).currentUser = com.google.firebase.auth.FirebaseUser(app, "u").apply { multiFactor.enroll(assertion, "f") }
        assertEquals(listOf(null), call(null, 9, auth.AuthHostMessages.AppRef("mfa"), "f"))
        // Kind 10 replies later, so the loop polls until answer is set. After that, the app named
        // mfa can no longer be found.
        call(null, 10, "mfa")
        while (answer == null) Thread.sleep(9)
        assertThrows(IllegalStateException::class.java) { AppInstance.forName("mfa") }
    }

    @Test
    fun authenticate() {
        val host = localauth.LocalAuthHost(context)
        val biometrics = org.robolectric.shadow.api.Shadow.extract<ShadowBiometricManager>(host.biometricManager).apply { setCanAuthenticate(false) }
        fun outcome() = call(host, 12, Options(false), Strings(null, "t"))?.get(0)
        // Kind 12 fails in this order: no activity, then an activity that is not a
        // FragmentActivity, then biometrics unavailable.
        assertEquals(ERROR_NO_ACTIVITY, outcome())
        host.activity = act<Activity>()
        assertEquals(ERROR_NOT_FRAGMENT_ACTIVITY, outcome())
        host.activity = act<androidx.fragment.app.FragmentActivity>()
        assertEquals(ERROR_NOT_AVAILABLE, outcome())
        biometrics.setAuthenticatorType(32768)
        host.lifecycle = io.flutter.embedding.engine.FlutterEngine(context).plugins.lifecycle
        // Once biometrics are available and a lifecycle is set, authentication starts without an
        // immediate reply, so the outcome is null. A second request made meanwhile is rejected as
        // already in progress.
        assertNull(outcome())
        assertEquals(ERROR_ALREADY_IN_PROGRESS, outcome())
        host.authHelper!!.onAuthenticationSucceeded()
        // Success on the helper completes the first request's pending reply with SUCCESS.
        assertEquals(listOf(SUCCESS), answer)
    }

    @Test
    fun otherPlugins() {
        val client = com.google.android.gms.auth.api.signin.GoogleSignInClient(context).apply { account = "a@b" }
        // Kind 11 replies with the token string built for the account.
        assertEquals(listOf("oauth2:null:a@b"), call(signin.SignInClient.Delegate(client), 11, "a@b", false))
        val store = preferences.PreferencesStore(context)
        store.preferences.edit().putInt("p.a", 1).putInt("p.b", 2).commit()
        // Kind 13 with prefix p. and list [p.a] replies true and removes p.a, leaving p.b.
        assertEquals(listOf(true) to setOf("p.b"), call(store, 13, "p.", listOf("p.a")) to store.preferences.all.keys)
        val player = androidx.media3.exoplayer.ExoPlayerImpl().apply { position = 5 }
        val host = storage.StorageHostImpl().apply { players[1L] = storage.StorageReference(player, null) }
        // Kind 15 replies null and sets player 1's position from 5 back to 0.
        assertEquals(listOf(null) to 0L, call(host, 15, 1L) to player.position)
        // Kind 16 maps the asset name a to its flutter_assets path.
        assertEquals(listOf("flutter_assets/a"), call(PigeonFileStore(AssetManagerWrapper.Binding(plugin.PluginBinding.Assets())), 16, "a"))
        val manager = InstanceManager()
        val entry = ModelRegistry.Entry().also { manager.strongInstances[4L] = it }
        assertEquals(listOf(null) to true, call(ModelRegistry(manager), 3, 4, true) to entry.enabled)
        // Kind 3 sets the flag for a known id. The unknown id 5 yields a three-element error.
        assertEquals(3, call(ModelRegistry(manager), 3, 5, true)!!.size)
    }

    @Test
    fun replies() {
        val got = ArrayList<Any?>()
        listOf(17 to PigeonKeyApi.PigeonKeyResult(got::add), 18 to PigeonUrlApi.PigeonUrlResult(got::add), 20 to PigeonCacheApi.PigeonCacheResult(got::add),
            19 to PigeonFlagApi.PigeonFlagResult(got::add)).forEach { (kind, result) -> MultiCallbackHandler(result, kind).reply(1) }
        assertEquals(List(4) { null }, got)
    }

    @Test
    fun subtitleSamples() {
        val writer = subtitle.SubtitleWriter()
        for (t in listOf(6L, 4L, 5L)) {
            // The batch at 6 is taken before seekTimeUs is set. After that, 4 lies below the seek
            // time of 5 and only 5 reaches output, while every batch still counts as a sample.
            handler(writer).accept(subtitle.CueBatch(listOf(), t, 1))
            writer.seekTimeUs = 5
        }
        assertEquals(3 to listOf(6L, 5L), writer.samples.size to writer.output.map { it.timeUs })
    }

    /**
     * Writes a little-endian Int header length, then the header bytes, then each float.
     * header.length counts chars, so the length matches the bytes only because these headers are
     * ASCII.
     */
    private fun file(header: String, vararg floats: Float) = File.createTempFile("ml_", null).apply {
        val buffer = java.nio.ByteBuffer.allocate(4 + header.length + 4 * floats.size).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        writeBytes(buffer.putInt(header.length).put(header.toByteArray()).apply { floats.forEach { putFloat(it) } }.array())
    }

    @Test
    fun weightsThenRuleFiles() {
        // Three ocr tasks with indexes 0 to 2, each pointing at an empty file.
        val tasks = List(3) { mlmodel.ModelStore.Task("ocr", it, file("").toURI().toString()) }
        val files = listOf(file("""{"b":[1],"a":[2]}""", 1f, 2f, 3f), file("""{"a":[2]}""", 1f), File.createTempFile("ml_", null))
        mlmodel.Model.keyRenames = mapOf("b" to "c")
        // Each task gets its own downloaded file: a two-tensor header with three floats, a
        // one-tensor header with one float, and an empty file.
        tasks.forEachIndexed { i, task -> handler(listOf(task)).onDownloaded(files[i]) }
        val model = tasks[0].model!!.weights
        // The concatenation equals 1, 2, 3 only if a, of shape [2], takes the first two floats and
        // b, renamed to c, takes the last one.
        assertArrayEquals(floatArrayOf(1f, 2f, 3f), model["a"]!!.data + model["c"]!!.data, 0f)
        // Only the first task gets a rule file, named from the task's name and index.
        assertEquals("ocr_0_rule", tasks[0].ruleFile!!.name)
        assertNull(tasks[1].ruleFile ?: tasks[2].ruleFile)
    }

    @Test
    fun singleCallbacks() {
        val sheet = act<io.intercom.android.sdk.activities.IntercomSheetActivity>()
        // onResult stores the result on the sheet activity.
        handler(sheet).onResult(activityresult.ResultData(1, null))
        assertNotNull(sheet.result)
        handler(null).invoke(proxy<app.compat.PlaybackEventListener>())
        // invoke with a null target calls onEvent with null.
        assertEquals("onEvent null", answer)
        // construct instantiates the target class: Integer yields 0, while an interface throws
        // with an "Unable to create instance" message.
        assertEquals(0, handler(Integer::class.java).construct())
        assertTrue(assertThrows(RuntimeException::class.java) { handler(Runnable::class.java).construct() }.message!!.startsWith("Unable to create instance of interface java.lang.Runnable."))
        val intent = android.content.Intent().also { com.google.firebase.messaging.WakeLockHolder.acquireWakeLock(context, it) }
        // onComplete on the intent releases the wake lock acquired for it.
        handler(intent).onComplete(com.google.android.gms.tasks.Tasks.forResult(null))
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun failures() {
        val activity = act<androidx.credentials.playservices.HiddenActivity>()
        activity.resultReceiver = object : android.os.ResultReceiver(null) { override fun onReceiveResult(c: Int, d: android.os.Bundle) { answer = d.getString("type") } }
        for ((code, type) in listOf(7 to "CREATE_INTERRUPTED", 8 to "CREATE_UNKNOWN")) {
            // Kind 1's onFailure reports the ApiException through the activity's result receiver:
            // code 7 gives type CREATE_INTERRUPTED and code 8 gives CREATE_UNKNOWN.
            MultiCallbackHandler(activity, 1).onFailure(com.google.android.gms.common.api.ApiException(code, ""))
            assertEquals(type, answer)
        }
        // The executor runs each task inline, so callbacks reach answer before onFailure returns.
        val fetcher = tokens.MessagingTokenFetcher({ it.run() }, proxy())
        handler(fetcher).onFailure(IllegalStateException("bad"))
        assertEquals("onError bad", answer)
        // Unlike the IllegalStateException above, an SdkException is reported as a null token
        // rather than as an error.
        handler(fetcher).onFailure(sdkerrors.SdkException(""))
        assertEquals("onToken null", answer)
    }
}
