/*
 * Drives PigeonCallbackAdapter through its callback interfaces. Each case builds the adapter from
 * a delegate object and an integer kind that picks the job, then checks what reached the delegate
 * or what came back in the reply. Message jobs go through send or call, and call waits up to five
 * seconds so that replies made on another thread are still seen. Within a test the steps depend on
 * order, because the current user and the shared got list carry over from one call to the next.
 */
package app.channel

import android.app.Activity
import android.content.Intent
import android.webkit.*
import appcore.AppInstance
import auth.*
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.*
import com.google.firebase.messaging.*
import media.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import persistence.AuthSetPersistenceHost.AuthPersistenceType.*
import storage.*
import webview.*
import java.util.concurrent.*

// PigeonCallbackAdapter's jobs, called as their hosts call them.
@RunWith(RobolectricTestRunner::class)
class PigeonCallbackAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    // Gathers values handed to fake listeners in the order they fire; later assertions index into
    // it or drop earlier entries, so a new step that appends shifts every later check.
    private val got = ArrayList<Any?>()
    // A blocking queue, because some jobs reply from a worker thread; each element is the list
    // passed to the reply callback.
    private val replies = LinkedBlockingQueue<List<*>>()

    // Kind defaults to 0, the selector used for the plain callback jobs in callbacks().
    private fun pca(delegate: Any?, kind: Int = 0) = PigeonCallbackAdapter(delegate, kind)

    private fun send(delegate: Any?, kind: Int, args: Any?) = pca(delegate, kind).onMessage(args) { replies.add(it as List<*>) }

    // Waits up to five seconds for the next reply list and returns it.
    private fun call(delegate: Any?, kind: Int, args: Any?): List<*> {
        send(delegate, kind, args)
        return replies.poll(5, TimeUnit.SECONDS)
    }

    @Test
    fun callbacks() {
        // Kind 0 on a ReplyCallback delivers null whatever value is passed, which is why got
        // starts with null.
        pca(PigeonGeneratedChannel.FlutterApi.ReplyCallback { got.add(it) }).reply("x")
        pca(holder.ChannelHolder { got.add("run") }).call()
        val events = object : MediaPlayerListener.MediaPlayerEvents {
            override fun onSessionChanged(s: MediaSession?) { got.add(s) }
            override fun onTrackChanged(t: MediaTrack?) { got.add(t) }
        }
        val session = MediaSession()
        val track = MediaTrack()
        // Kinds 2 and 3 pick which MediaPlayerEvents method receives the wrapped session or track.
        pca(session, 2).invoke(events)
        pca(track, 3).invoke(events)
        assertEquals(listOf(null, "run", session, track), got)
        val crash = crashlytics.CrashlyticsHost()
        pca(crash).onLog("line")
        // Kind 18 replies with the lines logged through the host, here the one line sent by onLog.
        assertEquals(listOf(listOf("line")), call(crashlytics.CrashlyticsInstance(crash), 18, null))
        val holder = components.ProviderHolder()
        val component = provided.ProviderResult {}
        // onProvided stores the produced component in the holder's reference.
        pca(holder).onProvided { component }
        assertSame(component, holder.reference.get())
        val curve = ScaleHolder(object : ChannelSource { override fun scale(x: Double) = x * 2 }, 0.0, 1.0)
        // With range 0.0 to 1.0 and a doubling source, the input 5.0 is expected to give 2.0, not
        // 10.0.
        assertEquals(2.0, pca(curve).scale(5.0), 0.0)
        // Kind 1 treats the delegate as a one-argument function and passes the success value to
        // it.
        pca({ v: Any? -> got.add(v) }, 1).onSuccess("v")
        val listener = object : tokens.MessagingTokenFetcher.Listener {
            override fun onToken(token: String?) { got.add(token) }
            override fun onError(message: String?) {}
        }
        // Kind 8 takes the token out of the TokenResult and gives it to onToken.
        pca(listener, 8).onSuccess(tokens.TokenResult("t"))
        // drop(4) skips the four entries recorded before this point.
        assertEquals(listOf("v", "t"), got.drop(4))
        // A name made unique with nanoTime keeps this app from clashing with apps that other tests
        // register.
        val messaging = FirebaseMessaging().also { it.firebaseApp = AppInstance.initialize(context, "pca" + System.nanoTime()) }
        val subscriber = TopicsSubscriber()
        pca(messaging).onSuccess(subscriber)
        // While auto-init is on, the first success syncs the subscriber. Once it is off, the
        // second success does nothing, so exactly one sync is counted.
        messaging.autoInit.autoInitEnabled = false
        pca(messaging).onSuccess(subscriber)
        assertEquals(1, subscriber.syncs)
    }

    @Test
    fun authCalls() {
        val name = "pca" + System.nanoTime()
        val app = CredentialApi.AuthApp(name)
        val instance = AppInstance.initialize(context, name)
        val host = AuthInstanceHost()
        val credential = mapOf("signInMethod" to "google.com")
        // Kind 12 links a credential to the current user; with nobody signed in, the first reply
        // element is the error code.
        assertEquals("no-current-user", call(host, 12, arrayListOf(app, credential))[0])
        assertEquals("no-current-user", call(AuthPigeonRegistry(), 14, arrayListOf(app))[0])
        val user = FirebaseUser(instance, "u").apply { providers.add("google.com") }
        FirebaseAuth.getInstance(instance).currentUser = user
        // Once a user exists, a null credential is rejected as invalid-credential; a valid one
        // replies with the uid and provider list.
        assertEquals("invalid-credential", call(host, 12, arrayListOf(app, null))[0])
        assertEquals(listOf("u", listOf("google.com")), call(host, 12, arrayListOf(app, credential))[0])
        assertEquals(listOf(null), call(AuthPigeonRegistry(), 14, arrayListOf(app)))
        FirebaseAuth.getInstance(instance).currentUser = null
        // Kind 13 looks up the stored session by its key, replies with that user's data and makes
        // the user current again.
        AuthPigeonRegistry.sessions["s"] = authuser.FirebaseUserImpl(user)
        assertEquals("u", (call(host, 13, arrayListOf("s"))[0] as List<*>)[0])
        assertSame(user, FirebaseAuth.getInstance(instance).currentUser)
        // A successful task replies [null]; a failed one replies with code unknown, the exception
        // message and null details.
        for (task in listOf(Tasks.forResult<Any?>(1), Tasks.forException(Exception("x")))) {
            pca(PendingResultCallback(ArrayList()) { replies.add(it as List<*>) }, 11).onComplete(task)
        }
        assertEquals(listOf(listOf(null), listOf("unknown", "x", null)), listOf(replies.poll(), replies.poll()))
    }

    @Test
    fun dataCollectionOnThePoolAndSignIn() {
        val name = "pca" + System.nanoTime()
        AppInstance.initialize(context, name)
        // Kind 15 with false switches off default data collection for the named app, then replies
        // [null].
        assertEquals(listOf(null), call(messaging.MessagingTokenHelper, 15, arrayListOf(name, false)))
        assertFalse(AppInstance.forName(name).isDataCollectionDefaultEnabled())
        val delegate = signin.SignInClient.Delegate(GoogleSignInClient(context))
        delegate.activity = Robolectric.buildActivity(Activity::class.java).get()
        // Kind 16 starts the sign-in activity for a result; no reply is sent until a matching
        // onActivityResult arrives.
        send(delegate, 16, null)
        assertEquals(53293, shadowOf(delegate.activity).nextStartedActivityForResult.requestCode)
        // A result with a different request code is not handled and sends no reply; the matching
        // code replies with the account name taken from the intent.
        assertFalse(delegate.onActivityResult(1, Activity.RESULT_OK, null))
        assertTrue(delegate.onActivityResult(53293, Activity.RESULT_OK, Intent().putExtra("authAccount", "a@b")))
        assertEquals(listOf("a@b"), replies.poll())
    }

    @Test
    fun hostCalls() {
        val auth = localauth.LocalAuthHost(context)
        for (can in listOf(true, false)) {
            Shadow.extract<ShadowBiometricManager>(auth.biometricManager).setCanAuthenticate(can)
            // The reply lists WEAK and STRONG only when the biometric manager can authenticate;
            // otherwise the list is empty.
            assertEquals(if (can) listOf(WEAK, STRONG) else emptyList(), call(auth, 19, null)[0])
        }
        // Kind 20 with MUSIC replies with a list of paths whose first entry ends in /Music.
        val paths = call(AuthTokenProvider(context), 20, arrayListOf(authtoken.AuthTokenHost.AuthTokenRequest.MUSIC))[0] as List<*>
        assertTrue((paths[0] as String).endsWith("/Music"))
        val prefs = preferences.PreferencesStore(context)
        // Kind 21 stores the string list under the key and replies [true]; getValues then reads
        // the list back.
        assertEquals(listOf(true), call(prefs, 21, arrayListOf("k", arrayListOf("a", "b"))))
        assertEquals(listOf("a", "b"), prefs.getValues("", null)["k"])
        val player = androidx.media3.exoplayer.ExoPlayerImpl()
        val players = StorageHostImpl().apply { players[1] = StorageReference(player, null) }
        // Kind 22 finds the player registered under id 1 and sets its speed; the Double 1.5
        // reaches the player as the float 1.5f.
        assertEquals(listOf(null), call(players, 22, arrayListOf(1L, 1.5)))
        assertEquals(1.5f, player.playbackParameters.speed)
    }

    @Test
    fun webViewCalls() {
        val instances = InstanceManager()
        val webView = WebView(context)
        val client = ModelRegistry.Client()
        val handler = object : HttpAuthHandler() {
            override fun proceed(user: String?, password: String?) { got.add("$user:$password") }
        }
        // Registers the objects under ids 1 to 4 in list order; the later messages refer to them
        // only by these ids.
        listOf(CookieManager.getInstance(), webView, client, handler).forEachIndexed { i, o -> instances.addInstance(o, i + 1L) }
        // Kind 24 takes ids 1 and 2 plus a flag and replies [null].
        assertEquals(listOf(null), call(PigeonNumericCallback(instances), 24, arrayListOf(1, 2L, true)))
        val files = PigeonFileStore(AssetManagerWrapper().apply { assetManager = AssetManagerWrapper.Assets(context.assets) })
        // Kind 25 replies with the same asset names that AssetManager lists for the path.
        assertEquals(listOf(context.assets.list("")!!.toList()), call(files, 25, arrayListOf("")))
        // Kind 26 calls proceed on handler 4 with the user and password, which the fake records as
        // u:p.
        assertEquals(listOf(null), call(PigeonHttpAuthHandlerHolder(instances), 26, arrayListOf(4, "u", "p")))
        // Kind 17 sets the enabled flag on client 3, which the final assertion reads.
        assertEquals(listOf(null), call(ModelRegistry(instances), 17, arrayListOf(3, true)))
        assertEquals(listOf("u:p", true), listOf(got[0], client.enabled))
    }
}
