/*
 * Drives ViewVisibilityUtils directly, then calls plugin host APIs over a Flutter engine's message
 * channels. The send helper wraps its arguments in a list and posts them on a
 * "dev.flutter.pigeon." channel with the given codec. It then returns whatever reply the callback
 * delivered before send returned. The auth tests attach FirebaseAuthPlugin and call host methods
 * by name. They compare the replies with state read back from the FirebaseAuth instance bound to
 * the same app name. The preferences test does the same for the shared-preferences plugin.
 * Removing the plugins shows what a channel answers once no handler is attached.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.compat

import android.view.View
import android.widget.FrameLayout
import auth.GeneratedAndroidFirebaseAuth.FirebaseAuthHostApiCodec
import coroutines.AndroidDispatcherFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class ViewVisibilityUtilsTest {
    /**
     * JUnit makes a fresh test instance per test method, so each test gets its own engine, and
     * plugins added in one test never reach another.
     */
    private val engine = io.flutter.embedding.engine.FlutterEngine(getApplication())

    private fun send(codec: channels.MessageCodec<Any?>, name: String, vararg args: Any?): Any? {
        // The "none" sentinel stays only if no reply arrived before send returned, which keeps a
        // missing reply apart from a null one.
        var reply: Any? = "none"
        channels.MessageChannel(engine.dartExecutor, "dev.flutter.pigeon.$name", codec, null).send(args.toList()) { reply = it }
        return reply
    }

    @Test
    fun viewsAndNames() {
        val container = FrameLayout(getApplication())
        val view = View(getApplication())
        // Each code is applied to the same view and container, and the (visibility, child count)
        // pair is recorded. Code 2 adds the view as VISIBLE (0) and code 3 sets GONE (8). Codes 4
        // and 5 both leave it INVISIBLE (4). Code 1 removes the view from the container and keeps
        // INVISIBLE.
        val states = listOf(2, 3, 2, 4, 5, 1).map { ViewVisibilityUtils.applyOperation(it, view, container); view.visibility to container.childCount }
        assertEquals(listOf(0 to 1, 8 to 1, 0 to 1, 4 to 1, 4 to 1, 4 to 0), states)
        // Code 0 has no operation and surfaces as a NullPointerException.
        assertThrows(NullPointerException::class.java) { ViewVisibilityUtils.applyOperation(0, view, container) }
        // requireNull passes only null; any other value fails a cast.
        assertThrows(ClassCastException::class.java) { ViewVisibilityUtils.requireNull(1) }
        ViewVisibilityUtils.requireNull(null)
        // Names start at index 1. Index 0 and the first index past the last name both map to the
        // string "null".
        assertEquals("null REMOVED VISIBLE GONE INVISIBLE null", (0..5).joinToString(" ") { ViewVisibilityUtils.visibilityName(it) })
        assertEquals("null UNKNOWN HORIZONTAL_DIMENSION VERTICAL_DIMENSION LEFT RIGHT TOP BOTTOM BASELINE null", (0..9).joinToString(" ") { ViewVisibilityUtils.equalityName(it) })
        assertEquals("E0", a6Events(ViewVisibilityUtils(null, 0)))
        // Exactly one service is loaded, and it is an AndroidDispatcherFactory.
        assertEquals(listOf(AndroidDispatcherFactory::class), ViewVisibilityUtils.loadServices().asSequence().map { it::class }.toList())
    }

    @Test
    fun authChannels() {
        // The auth instance is bound to app "vvu", the same name the host calls pass, so the test
        // can read its user and emulator state directly.
        val fa = com.google.firebase.auth.FirebaseAuth.getInstance(appcore.AppInstance.initialize(getApplication(), "vvu"))
        engine.plugins.add(auth.FirebaseAuthPlugin())
        val app = authplugin.CredentialApi.AuthCredentialHolder("vvu")
        fun send(m: String, vararg a: Any?) = send(FirebaseAuthHostApiCodec.INSTANCE, "firebase_auth_platform_interface.FirebaseAuthHostApi.$m", app, *a)
        // Takes the first element of the reply list. A two-element list inside it is unwrapped to
        // its second element, so user results reduce to their provider list and other results pass
        // through.
        fun call(m: String, vararg a: Any?) = (send(m, *a) as List<*>)[0].let { if (it is List<*> && it.size == 2) it[1] else it }
        val got = listOf(call("createUserWithEmailAndPassword", "a@b", "pw"), call("signOut"), fa.currentUser, call("signInWithEmailAndPassword", "a@b", "no"),
            call("sendPasswordResetEmail", "a@b")) + fa.sentCodes.keys.first().let { listOf(call("verifyPasswordResetCode", it), call("confirmPasswordReset", it, "pw2")) } +
            listOf(call("signInWithEmailAndPassword", "a@b", "pw2"), call("fetchSignInMethodsForEmail", "a@b"), call("signInWithCredential", mapOf("signInMethod" to "google.com")),
                call("signInWithCustomToken", "t"), call("checkActionCode", "x"), call("setLanguageCode", "de"), call("useEmulator", "h", 1), call("registerIdTokenListener"), fa.emulator)
        // Tracing the calls in order: create signs in with ["password"], signOut clears
        // currentUser, and a wrong password gives "unknown". The reset code taken from sentCodes
        // resolves to "a@b", and the new password then signs in. registerIdTokenListener answers
        // with a channel name that ends in the app name, and useEmulator stores "h:1".
        assertEquals(listOf(listOf("password"), null, null, "unknown", null, "a@b", null, listOf("password"), listOf("password"), listOf("google.com"), listOf<String>(),
            "unknown", "de", null, "plugins.flutter.io/firebase_auth/id-token/vvu", "h:1"), got)
        // With every plugin removed, the channel still replies, but with null instead of leaving
        // the sentinel.
        engine.plugins.removeAll()
        assertEquals(null, send("signOut"))
    }

    @Test
    fun authEventChannels() {
        val fa = com.google.firebase.auth.FirebaseAuth.getInstance(appcore.AppInstance.initialize(getApplication(), "vve"))
        // The user exists before the plugin is attached, so the later sign-in with "pw" succeeds.
        fa.createUserWithEmailAndPassword("a@b", "pw")
        fa.signOut()
        engine.plugins.add(auth.FirebaseAuthPlugin())
        val app = authplugin.CredentialApi.AuthCredentialHolder("vve")
        val codec = channels.StandardCodec()
        val events = ArrayList<Any?>()
        fun call(m: String, vararg a: Any?) = (send(FirebaseAuthHostApiCodec.INSTANCE, "firebase_auth_platform_interface.FirebaseAuthHostApi.$m", app, *a) as List<*>)[0]
        // Gets an event channel name from a host call and installs a handler that records the
        // decoded payload when the first byte is 0, and "error" otherwise. It then subscribes by
        // sending an encoded "listen" followed by an extra 0 byte.
        fun listen(m: String, vararg a: Any?) = (call(m, *a) as String).also { name ->
            engine.dartExecutor.setDartMessageHandler(name) { e, _ -> events += if (e!!.get() == 0.toByte()) codec.decodeMessage(e.slice()) else "error" }
            engine.dartExecutor.send(name, java.nio.ByteBuffer.wrap(codec.encodeMessage("listen")!!.array() + 0), null)
        }
        val name = listen("registerAuthStateListener")
        val user = call("signInWithEmailAndPassword", "a@b", "pw")
        call("signOut")
        listen("verifyPhoneNumber", "+15550100")
        // The verificationId from the codeSent event is fed back into a phone credential.
        val id = (events.last() as Map<*, *>)["verificationId"]
        val phoneUser = call("signInWithCredential", mapOf("signInMethod" to "phone", "verificationId" to id))
        // This number produces the "error" entry, the sixth recorded event.
        listen("verifyPhoneNumber", "12345")
        engine.plugins.removeAll()
        // After removeAll, this sign-out adds no event, and a new listen on the old channel name
        // is answered with null.
        fa.signOut()
        var reply: Any? = "none"
        engine.dartExecutor.send(name, codec.encodeMessage("listen"), { reply = it })
        // The list shows auth-state events null, user, null, then codeSent, phoneUser, "error",
        // and finally the reply.
        assertEquals(listOf(null, user, null, mapOf("name" to "codeSent", "verificationId" to id), phoneUser, "error", null), events + reply)
        assertEquals(listOf("phone"), (phoneUser as List<*>)[1])
    }

    @Test
    fun preferencesChannels() {
        engine.plugins.add(preferences.SharedPreferencesPlugin(getApplication()))
        fun call(m: String, vararg a: Any?) = (send(preferences.Messages.Codec.INSTANCE, "shared_preferences_android.SharedPreferencesApi.$m", *a) as List<*>)[0]
        val sets = listOf("setBool" to true, "setString" to "s", "setInt" to 3, "setDouble" to 1.5, "setEncodedStringList" to "e", "setDeprecatedStringList" to listOf("l"))
        // Each setter writes key "flutter." plus its method name. The remove and clear calls
        // follow, and clear is given the prefix and a list holding only flutter.setBool.
        val got = sets.map { (m, v) -> call(m, "flutter.$m", v) } + call("remove", "flutter.setString") + call("clear", "flutter.", listOf("flutter.setBool"))
        // All eight calls answer true. getAll still holds setInt, returned as Long 3L, and
        // setEncodedStringList after the clear.
        assertEquals(List(8) { true } + mapOf("flutter.setInt" to 3L, "flutter.setEncodedStringList" to "e"), got + (call("getAll", "flutter.", null) as Map<*, *>).filterKeys { it in listOf("flutter.setInt", "flutter.setEncodedStringList") })
    }
}
