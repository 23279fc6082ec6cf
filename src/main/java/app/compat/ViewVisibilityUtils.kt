/*
 * Forwards a ListenerSet event to PlaybackEventListener.E0, and also holds static helpers that
 * share no state. loadServices supplies the coroutine main-dispatcher factory as a one-element
 * iterator. applyOperation moves a fragment view into a removed, visible, gone or invisible state,
 * and visibilityName and equalityName turn small integer codes into names. The two setUp methods
 * register Pigeon message channels on a BinaryMessenger, one handler per API method, or pass null
 * handlers when the API object is null. No helper calls another, so they can be used in any order.
 */
package app.compat

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import coroutines.AndroidDispatcherFactory
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

class ViewVisibilityUtils(eventTime: PlaybackEventListener.EventTimeInfo?, index: Int) : androidx.media3.common.util.ListenerSet.Event<Any?> {

    /**
     * The argument must be a PlaybackEventListener, otherwise the cast fails before E0 is called.
     */
    override fun invoke(o: Any?) {
        (o as PlaybackEventListener).E0()
    }

    companion object {
        // Service implementations known to the app.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun loadServices(): Iterator<MainDispatcherFactory> {
            // Any failure while building the factory is rethrown as ServiceConfigurationError, with the
            // original as its cause, so callers only need to handle one error type.
            return try {
                // A new AndroidDispatcherFactory is built on every call. Arrays.asList gives a
                // fixed-size list, so the iterator yields that one factory and then reports
                // hasNext as false, and its remove throws UnsupportedOperationException.
                Arrays.asList(*arrayOf<MainDispatcherFactory>(AndroidDispatcherFactory())).iterator()
            } catch (throwable: Throwable) {
                // The message is null when the caught throwable has none; the cause still carries
                // the full failure.
                throw ServiceConfigurationError(throwable.message, throwable)
            }
        }

        // Applies an operation state to the view: 1 removes it from its parent, 2 makes it
        // visible (adding it to the container when detached), 3 sets GONE and 4 sets INVISIBLE.
        @JvmStatic
        fun applyOperation(op: Int, view: View, container: ViewGroup) {
            // Zero is rejected with NullPointerException before any change is made. Negative
            // values and values above 4 reach the else branch and leave the view untouched. The
            // when works on op - 1, so op 3 becomes case 2 and sets GONE.
            if (op == 0) {
                throw NullPointerException()
            }
            when (op - 1) {
                0 -> {
                    // A view with no parent, or whose parent isn't a ViewGroup, is left unchanged
                    // and nothing is logged.
                    val groupParent = view.parent as? ViewGroup
                    if (groupParent != null) {
                        // The message string is only built when verbose
                        // FragmentManager logging is on.
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $groupParent")
                        }
                        groupParent.removeView(view)
                    }
                }
                1 -> {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
                    }
                    // Only a view without a ViewGroup parent is added to `container`. A view
                    // already inside any ViewGroup, even one other than `container`, stays where
                    // it is and is only made visible.
                    if ((view.parent as? ViewGroup) == null) {
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Adding view $view to Container $container")
                        }
                        container.addView(view)
                    }
                    // Visibility is set after the attach, so the view ends up VISIBLE whether or
                    // not it was just added.
                    view.visibility = View.VISIBLE
                }
                2 -> {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
                    }
                    // GONE takes the view out of layout but keeps it attached, unlike op 1, which
                    // detaches it.
                    view.visibility = View.GONE
                }
                3 -> {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
                    }
                    // INVISIBLE hides the view but keeps its layout space.
                    view.visibility = View.INVISIBLE
                }
                else -> return
            }
        }

        // Throws when any value is given.
        @JvmStatic
        fun requireNull(value: Any?) {
            // null returns without effect; any other value, of any type, throws
            // ClassCastException.
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun visibilityName(operation: Int): String {
            // Uses the same numbering as applyOperation's op, so visibilityName(op) names the
            // state that applyOperation(op, …) applies. Anything outside 1..4, including 0,
            // returns the text "null" rather than a null reference.
            val result = when (operation) {
                1 -> "REMOVED"
                2 -> "VISIBLE"
                3 -> "GONE"
                4 -> "INVISIBLE"
                else -> "null"
            }
            return result
        }

        @JvmStatic
        fun equalityName(mode: Int): String {
            // Codes 1 to 8 map to names. Zero, negative values and anything above 8 give the text
            // "null" rather than a null reference.
            return when (mode) {
                1 -> "UNKNOWN"
                2 -> "HORIZONTAL_DIMENSION"
                3 -> "VERTICAL_DIMENSION"
                4 -> "LEFT"
                5 -> "RIGHT"
                6 -> "TOP"
                7 -> "BOTTOM"
                8 -> "BASELINE"
                else -> "null"
            }
        }

        /**
         * Registers one channel per FirebaseAuthHostApi method, and all of them share one codec.
         * When api is null, every channel's setMessageHandler call receives null instead of a handler.
         */
        @JvmStatic
        fun setUpFirebaseAuthHostApi(binaryMessenger: channels.BinaryMessenger, api: auth.GeneratedAndroidFirebaseAuth.FirebaseAuthHostApi?) {
            // One codec instance is shared by all 22 channels registered below.
            val codec = auth.GeneratedAndroidFirebaseAuth.FirebaseAuthHostApiCodec.INSTANCE
            // The last argument is null here, unlike setUpSharedPreferencesApi, which passes
            // binaryMessenger.makeBackgroundTaskQueue().
            val channel = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.registerIdTokenListener",
                    ""
                ), codec, null
            )
            // Each handler is built from `api` plus a small number, and every class-number pair
            // appears on only one channel. u_2 takes 0 here, 2 for createUserWithEmailAndPassword
            // and 1 for setSettings, so the number is the only thing that tells those three
            // registrations apart.
            channel.setMessageHandler(if (api != null) auth.u_2(api, 0) else null)
            val channel2 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.registerAuthStateListener",
                    ""
                ), codec, null
            )
            // w_2 appears three times: 1 for registerAuthStateListener, 2 for signInWithCredential
            // and 0 for signInWithEmailLink.
            channel2.setMessageHandler(if (api != null) auth.w_2(api, 1) else null)
            val channel3 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.useEmulator",
                    ""
                ), codec, null
            )
            // z_2 with 1 serves useEmulator, and z_2 with 0 serves fetchSignInMethodsForEmail.
            channel3.setMessageHandler(if (api != null) auth.z_2(api, 1) else null)
            val channel4 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.applyActionCode",
                    ""
                ), codec, null
            )
            // a0_2, b0_2 and c0_2 each take 1 on applyActionCode, checkActionCode and
            // confirmPasswordReset, and take 0 on sendPasswordResetEmail, sendSignInLinkToEmail
            // and setLanguageCode.
            channel4.setMessageHandler(if (api != null) auth.a0_2(api, 1) else null)
            val channel5 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.checkActionCode",
                    ""
                ), codec, null
            )
            channel5.setMessageHandler(if (api != null) auth.b0_2(api, 1) else null)
            val channel6 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.confirmPasswordReset",
                    ""
                ), codec, null
            )
            channel6.setMessageHandler(if (api != null) auth.c0_2(api, 1) else null)
            val channel7 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.createUserWithEmailAndPassword",
                    ""
                ), codec, null
            )
            channel7.setMessageHandler(if (api != null) auth.u_2(api, 2) else null)
            val channel8 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInAnonymously",
                    ""
                ), codec, null
            )
            // v_2 takes 2 here, 0 for signInWithEmailAndPassword and 1 for
            // verifyPasswordResetCode.
            channel8.setMessageHandler(if (api != null) auth.v_2(api, 2) else null)
            val channel9 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithCredential",
                    ""
                ), codec, null
            )
            channel9.setMessageHandler(if (api != null) auth.w_2(api, 2) else null)
            val channel10 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithCustomToken",
                    ""
                ), codec, null
            )
            // x_2 takes 2 for signInWithCustomToken, 0 for signInWithProvider and 1 for
            // verifyPhoneNumber.
            channel10.setMessageHandler(if (api != null) auth.x_2(api, 2) else null)
            val channel11 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithEmailAndPassword",
                    ""
                ), codec, null
            )
            channel11.setMessageHandler(if (api != null) auth.v_2(api, 0) else null)
            val channel12 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithEmailLink",
                    ""
                ), codec, null
            )
            channel12.setMessageHandler(if (api != null) auth.w_2(api, 0) else null)
            val channel13 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithProvider",
                    ""
                ), codec, null
            )
            channel13.setMessageHandler(if (api != null) auth.x_2(api, 0) else null)
            val channel14 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signOut",
                    ""
                ), codec, null
            )
            // y_2 has two uses: 0 for signOut and 1 for revokeTokenWithAuthorizationCode.
            channel14.setMessageHandler(if (api != null) auth.y_2(api, 0) else null)
            val channel15 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.fetchSignInMethodsForEmail",
                    ""
                ), codec, null
            )
            channel15.setMessageHandler(if (api != null) auth.z_2(api, 0) else null)
            val channel16 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.sendPasswordResetEmail",
                    ""
                ), codec, null
            )
            channel16.setMessageHandler(if (api != null) auth.a0_2(api, 0) else null)
            val channel17 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.sendSignInLinkToEmail",
                    ""
                ), codec, null
            )
            channel17.setMessageHandler(if (api != null) auth.b0_2(api, 0) else null)
            val channel18 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.setLanguageCode",
                    ""
                ), codec, null
            )
            channel18.setMessageHandler(if (api != null) auth.c0_2(api, 0) else null)
            val channel19 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.setSettings",
                    ""
                ), codec, null
            )
            channel19.setMessageHandler(if (api != null) auth.u_2(api, 1) else null)
            val channel20 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.verifyPasswordResetCode",
                    ""
                ), codec, null
            )
            channel20.setMessageHandler(if (api != null) auth.v_2(api, 1) else null)
            val channel21 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.verifyPhoneNumber",
                    ""
                ), codec, null
            )
            channel21.setMessageHandler(if (api != null) auth.x_2(api, 1) else null)
            val channel22 = channels.MessageChannel(
                binaryMessenger, unnamed.PigeonUtils.channelName(
                    "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.revokeTokenWithAuthorizationCode",
                    ""
                ), codec, null
            )
            // This is the 22nd registration. A channel added here needs a class-number pair that
            // is not used above.
            channel22.setMessageHandler(if (api != null) auth.y_2(api, 1) else null)
        }

        @JvmStatic
        fun setUpSharedPreferencesApi(binaryMessenger: channels.BinaryMessenger, api: preferences.Messages.SharedPreferencesApi?) {
            // The background task queue is created once, even when `api` is null, and the same
            // queue is passed to all nine channels.
            val taskQueue = binaryMessenger.makeBackgroundTaskQueue()
            val codec = preferences.Messages.Codec.INSTANCE
            // Every channel here is built with the shared codec and queue, so only the name and
            // the handler differ between them.
            val channel = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove",
                ""
            ), codec, taskQueue)
            // The numbers select behaviour within each handler class and mean nothing across
            // classes, so TaggedDispatcher with 18 and CallbackDispatcher with 18 are unrelated.
            channel.setMessageHandler(if (api != null) app.channel.TaggedDispatcher(api, 18) else null)
            val channel2 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool",
                ""
            ), codec, taskQueue)
            channel2.setMessageHandler(if (api != null) app.channel.MultiCallback(api, 19) else null)
            val channel3 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString",
                ""
            ), codec, taskQueue)
            channel3.setMessageHandler(if (api != null) app.channel.CallbackDispatcher(api, 18) else null)
            val channel4 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt",
                ""
            ), codec, taskQueue)
            // SetValueHandler serves two channels, with 15 for setInt and 20 for
            // setEncodedStringList; the number is what separates them.
            channel4.setMessageHandler(if (api != null) preferences.SetValueHandler(api, 15) else null)
            val channel5 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble",
                ""
            ), codec, taskQueue)
            channel5.setMessageHandler(if (api != null) bridge.ChannelHandler(api, 28) else null)
            val channel6 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList",
                ""
            ), codec, taskQueue)
            channel6.setMessageHandler(if (api != null) preferences.SetValueHandler(api, 20) else null)
            val channel7 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList",
                ""
            ), codec, taskQueue)
            channel7.setMessageHandler(if (api != null) app.channel.PigeonCallbackAdapter(api, 21) else null)
            val channel8 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear",
                ""
            ), codec, taskQueue)
            channel8.setMessageHandler(if (api != null) unnamed.MultiCallbackHandler(api, 13) else null)
            val channel9 = channels.MessageChannel(binaryMessenger, unnamed.PigeonUtils.channelName(
                "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll",
                ""
            ), codec, taskQueue)
            // getAll is the ninth and last channel. With a null api, all nine setMessageHandler
            // calls receive null.
            channel9.setMessageHandler(if (api != null) unnamed.IndexedMessageHandler(api, 18) else null)
        }
    }
}
