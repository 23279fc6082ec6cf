/*
 * Exercises ChannelHandler, which wraps a target and an integer id and routes each call to
 * behaviour chosen by that pair. The behaviours include clamping, color conversion, track results,
 * logging, event-store updates, reflective construction, auth, maps, image picking, host queries,
 * content commits and listener callbacks. Direct calls go through h; message calls go through
 * call, which sends the arguments as a list to onMessage and captures the reply list. Failing
 * message calls reply with a list whose first element is an error code, message or exception class
 * name, and the tests compare that element.
 */
package bridge

import android.app.Activity
import android.content.ClipDescription
import android.database.DatabaseUtils.stringForQuery
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase.create
import android.graphics.ColorSpace
import android.net.Uri
import android.os.*
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.credentials.playservices.HiddenActivity
import authmodel.*
import authplugin.CredentialApi.*
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.*
import imagepicker.*
import imagepicker.CrashlyticsInstanceHost.*
import inputcontent.ContentInfoWrapper
import mapsapi.MapHandle
import mapsplugin.*
import media.*
import mediacore.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*

private class Boom { init { throw IllegalStateException() } }

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun h(target: Any) = ChannelHandler(target, 0)

    /**
     * Sends the arguments as one list and keeps the reply; the result stays null if the handler
     * never replies.
     */
    private fun call(target: Any, id: Int, vararg args: Any?): List<Any?>? {
        var out: List<Any?>? = null
        ChannelHandler(target, id).onMessage(arrayListOf(*args)) { out = it as List<Any?>? }
        return out
    }

    @Test fun plainCalls() {
        val c = h(extractor.FlacMetadata(44_100, 100_000L))
        // 2,000,000 maps to 88,200 (2 × 44,100), a negative value maps to 0, and a value past the
        // end maps to the last sample, 99,999.
        assertEquals(listOf(88_200L, 0L, 99_999L), listOf(2_000_000L, -5L, 9_000_000L).map(c::clampPosition))
        // 0.5 comes out as about 0.735, checked to within 1e-3.
        assertEquals(0.735, h(ColorSpace.get(ColorSpace.Named.SRGB) as ColorSpace.Rgb).applyColorSpace(0.5), 1e-3)
        // Each track in the group gets a result holding its index and the support value at the
        // same position.
        val out = h(trackselection.TrackSelectorCore.SelectionParameters()).buildResults(3, FormatGroup(StreamFormat(1, 1), StreamFormat(2, 2)), intArrayOf(4, 5))
        assertEquals(listOf(0 to 4, 1 to 5), out.map { it.trackIndex to it.support })
        // Malformed JSON and JSON without a header log nothing; with a header, only the call
        // passing true logs, so tag r ends with exactly one entry.
        listOf("{bad", """{"id":"r","body":"b"}""").forEach { h(it).logIfValid(true) }
        h("""{"id":"r","header":"h","body":"b"}""").run { logIfValid(false); logIfValid(true) }
        assertEquals(1, ShadowLog.getLogsForTag("r").size)
        val s = eventstore.SqliteEventStore(create(null), eventstore.SizeLimits(1L shl 20, 4, 10)) { 0 }
        val rows = MatrixCursor(arrayOf("n", "t")).apply { addRow(arrayOf(3, "a")); addRow(arrayOf(2, "a")) }
        // Handler id 11 takes rows of count and type; the two counts for type a add up to 5,
        // stored as dropped events with reason MESSAGE_TOO_OLD.
        storage.EventDatabase.withCursor(rows, ChannelHandler(s, 11))
        assertEquals("5MESSAGE_TOO_OLD", stringForQuery(s.database, "SELECT events_dropped_count||reason FROM log_event_dropped", null))
        assertTrue(h(StringBuilder::class.java.getConstructor()).createInstance() is StringBuilder)
        // createInstance calls the constructor reflectively, and a failure is rethrown as a
        // RuntimeException caused by the constructor's own exception, by InstantiationException
        // for an abstract class, or by IllegalAccessException for a private constructor.
        assertEquals(listOf("IllegalStateException", "InstantiationException", "IllegalAccessException"),
            listOf(Boom::class.java, java.io.InputStream::class.java, java.util.Collections::class.java).map {
                assertThrows(RuntimeException::class.java) { h(it.getDeclaredConstructor()).createInstance() }.cause!!.javaClass.simpleName })
    }

    @Test fun authCalls() {
        val app = AuthCredentialHolder("h5")
        // Makes u the current user of the app named h5 before the auth calls run.
        val user = FirebaseUser(appcore.AppInstance.initialize(ctx, "h5"), "u").also { FirebaseAuth.getInstance(it.ownerApp()).currentUser = it }
        val cred = mapOf("signInMethod" to "password")
        val data = PhoneCredentialData("v", "1")
        // Each missing piece yields an error first: id 17 needs both app and credential, id 19
        // needs an app, and id 18 needs a registered resolver.
        assertEquals(listOf("no-current-user", "invalid-credential", "no-current-user", "Resolver not found"),
            listOf(call(0, 17, null, cred), call(0, 17, app, null), call(0, 19, null, data, ""), call(0, 18, "r", data, "")?.drop(1)).map { it!![0] })
        // With both present, id 17 replies with the user id and a list holding the password
        // method.
        assertEquals(listOf(listOf("u", listOf("password"))), call(0, 17, app, cred))
        assertEquals(listOf(null), call(0, 19, app, data, "p"))
        // Once resolver r is registered, id 18 replies with a list for real phone data but not for
        // null data.
        authplugin.AuthPigeonRegistry.resolvers["r"] = FactorResolver(user)
        assertEquals(listOf(true, false), listOf(data, null).map { call(0, 18, "r", it, "")!![0] is List<*> })
    }

    @Test fun mapsCalls() {
        val host = MapsInitializerHost(ctx)
        // Id 22 returns the requested renderer the first time; a second initialization replies
        // with error text.
        assertEquals(listOf(SnapshotApi.RendererKind.LEGACY), call(host, 22, SnapshotApi.RendererKind.LEGACY))
        assertEquals("Renderer already initialized", call(host, 22, null)!![0])
        // Id 23 replies with the map handle's result, or NullPointerException when there is no
        // handle.
        assertEquals(listOf(true, "NullPointerException"), listOf(MapHandle { true }, null).map { call(MapInspectorHost(it), 23)!![0] })
    }

    @Test fun picksVideo() {
        val a = Robolectric.buildActivity(Activity::class.java).get()
        val busy = CrashlyticsHost(a) { }
        // Sends a video pick (id 25) for the source type at the given index and returns the first
        // reply element.
        fun pick(type: Int, host: CrashlyticsHost? = CrashlyticsHost(a) { }, many: Boolean = false, photo: Boolean = false) =
            call(CrashlyticsInstance(host), 25, SourceSpec(SourceType.entries[type], null), null, GeneralOptions(many, photo))?.get(0)
        // In order: no activity host, a multiple selection of type 1 failing, a first pick on busy
        // starting, a second pick on busy finding it already active, and two ordinary picks
        // starting.
        assertEquals(listOf("no_activity", "RuntimeException", null, "already_active", null, null),
            listOf(pick(0, null), pick(1, many = true), pick(0, busy), pick(0, busy), pick(1, photo = true), pick(1)))
        // Declaring the camera permission in the package changes how a type 0 pick starts.
        shadowOf(a.packageManager).getInternalMutablePackageInfo(a.packageName).requestedPermissions = arrayOf("android.permission.CAMERA")
        pick(0)
        // Four activities were started for result; each is identified by its request code and the
        // last segment of its intent action.
        assertEquals(listOf("2355REQUEST_PERMISSIONS", "2352GET_CONTENT", "2352PICK_IMAGES", "2353VIDEO_CAPTURE"),
            List(4) { shadowOf(a).nextStartedActivityForResult.run { "$requestCode" + intent.action!!.substringAfterLast('.') } })
    }

    @Test fun hostCalls() {
        val p = localauth.LocalAuthHost(ctx)
        val b = Shadow.extract<ShadowBiometricManager>(p.biometricManager)
        // Id 26 reports whether biometric authentication is available, following the shadow's
        // setting.
        assertEquals(listOf(false, true), listOf(false, true).map { b.setCanAuthenticate(it); call(p, 26)!![0] })
        // Id 27 replies with the external files directory path; id 0 on HostInfoPlugin replies
        // with the Android release.
        assertEquals(listOf(ctx.getExternalFilesDir(null)!!.absolutePath), call(storage.AuthTokenProvider(ctx), 27))
        assertEquals(listOf("Android " + Build.VERSION.RELEASE), call(hostinfo.HostInfoPlugin(), 0))
        val s = preferences.PreferencesStore(ctx)
        // Id 28 stores a double under k and replies with true; a null value replies with
        // NullPointerException instead.
        assertEquals(listOf(listOf(true), "NullPointerException"), listOf(call(s, 28, "k", 1.5), call(s, 28, "k", null)!![0]))
        // The stored string is a fixed prefix followed by the number's text.
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu1.5", s.preferences.getString("k", null))
        val d = signin.SignInClient.Delegate(null)
        // Id 24 sets up the delegate's client with the requested scopes and replies with null.
        assertEquals(listOf(null), call(d, 24, signin.SignInHost.InitParams(listOf("email"), "id")))
        assertEquals(listOf("email"), d.client.scopes)
    }

    @Test fun commitsContent() {
        val v = View(ctx)
        var extras: Bundle? = null
        v.setOnReceiveContentListener(arrayOf("image/*")) { _, p -> extras = p.extras; null }
        val info = ContentInfoWrapper(ContentInfoWrapper.FrameworkImpl(InputContentInfo(Uri.parse("content://a/b"), ClipDescription("d", arrayOf()), null)))
        val opts = Bundle()
        // commitContent hands the content to the view's receive-content listener with the info
        // stored in its extras, and the caller's options bundle stays empty.
        assertTrue(h(v).commitContent(info, 1, opts))
        assertTrue(opts.isEmpty && extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))
        // If requesting the permission throws SecurityException, commitContent returns false.
        val failing = object : ContentInfoWrapper.Impl by info.impl { override fun requestPermission() = throw SecurityException() }
        assertFalse(h(v).commitContent(ContentInfoWrapper(failing), 1, null))
    }

    @Test fun listeners() {
        val got = ArrayList<Any?>()
        // A successful task adds a list holding null; a failed one adds an "unknown" code, the
        // message and null.
        listOf(Tasks.forResult<Any?>(1), Tasks.forException(Exception("x"))).forEach { h(auth.AuthResultCallback(ArrayList()) { r -> got.add(r) }).onComplete(it) }
        // onSuccess ignores its argument and passes the runner's pendingState instead.
        h(operations.OperationRunner { got.add(it) }.apply { pendingState = "s" }).onSuccess("ignored")
        val m = channels.BinaryMessenger()
        // A message handler on the same channel name captures what the plugin sends.
        channels.MessageChannel(m, "fcm", channels.StandardCodec(), null).setMessageHandler { msg, _ -> got.add(msg) }
        // onChanged sends Messaging#onMessage with a map of sender id, message id and data.
        h(messaging.MessagingPlugin(channels.MethodChannel(m, "fcm"))).onChanged(com.google.firebase.messaging.RemoteMessage("s", "i", null))
        var f: (Any?) -> Any? = { }
        // The state returns f when it is read, so reassigning f before dispatchValue decides which
        // function receives 7.
        val c = h(object : composestate.ValueState<Any?> { override val value get() = f })
        f = { got.add(it) }
        c.dispatchValue(7)
        val l = object : MediaPlayer.Listener {
            override fun onTracksChanged(tracks: List<MediaTrackGroup>) { got.add(tracks) }
            override fun onMediaInfoChanged(mediaInfo: MediaInfo) { got.add(mediaInfo) }
        }
        val info = MediaInfo("t")
        // Ids 4 and 5 choose which listener method invoke calls: the tracks of the selection
        // result, or the media info itself.
        ChannelHandler(playback.PlaybackState(playback.PlaybackState.SelectionResult(listOf())), 4).invoke(l)
        ChannelHandler(info, 5).invoke(l)
        assertEquals(listOf(listOf(null), listOf("unknown", "x", null), "s",
            listOf("Messaging#onMessage", mapOf("senderId" to "s", "messageId" to "i", "data" to null)), 7, listOf<Any>(), info), got)
    }

    @Test fun savePasswordFailure() {
        val a = Robolectric.buildActivity(HiddenActivity::class.java).get()
        val got = ArrayList<String?>()
        // The receiver records the type string of each result bundle.
        a.resultReceiver = object : ResultReceiver(null) { override fun onReceiveResult(code: Int, data: Bundle) { got.add(data.getString("type")) } }
        // ApiException code 7 maps to CREATE_INTERRUPTED; code 10 and a plain exception both map
        // to CREATE_UNKNOWN.
        listOf(ApiException(7, "n"), ApiException(10, "d"), Exception("x")).forEach { h(a).onFailure(it) }
        assertEquals(listOf("CREATE_INTERRUPTED", "CREATE_UNKNOWN", "CREATE_UNKNOWN"), got)
    }
}
