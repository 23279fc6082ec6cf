/*
 * Routes callbacks from many unrelated libraries through one class: each interface method treats
 * target as the object it needs and forwards the call, so one instance serves only the interfaces
 * whose target type matches. The onMessage path reads a positional ArrayList of arguments and
 * calls into auth, maps, sign-in, image picker, local auth, storage, preferences or host-info
 * code. It answers through the given Reply, either at once with a one-element list or through a
 * result wrapper that a task listener completes later. Other overrides cover FLAC seek positions,
 * dropped-event cursors, track candidates, input-method content commits, reflective construction
 * and task outcomes. No state is kept besides the two constructor values.
 */
package bridge

import activityresult.MediaRequest
import activityresult.ResultCallback
import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.graphics.ColorSpace
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.credentials.playservices.HiddenActivity
import androidx.lifecycle.Observer
import authexceptions.NoSignedInUserException
import authmodel.FactorAssertion
import authmodel.FactorEnrollment
import authmodel.FactorResolver
import authmodel.PhoneCredential
import authmodel.PhoneFactorAssertion
import authplugin.AuthCredentialMapper
import authplugin.AuthErrors
import authplugin.AuthPigeonHost
import authplugin.AuthPigeonRegistry
import authplugin.CredentialApi
import authplugin.CredentialResultReply
import authplugin.CredentialTaskListener
import authplugin.EnrollResultReply
import authplugin.EnrollTaskListener
import authplugin.ResolverResultReply
import authplugin.ResolverTaskListener
import colorcompat.ColorSpaceTransfer
import colorfunctions.DoubleTransfer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import composestate.ValueState
import coreapp.ActivityCompat
import corecontent.ContextCompat
import credentialsupport.RetryableErrors
import eventlog.DroppedEvent
import eventstore.LocalEventStore
import extractor.FlacMetadata
import extractor.SearchSeeker
import gsoninternal.InstanceConstructor
import gsonreflect.ReflectionSupport
import hostinfo.HostInfoApi
import hostinfo.HostInfoPlugin
import imagepicker.CrashlyticsHost
import imagepicker.CrashlyticsInstance
import imagepicker.CrashlyticsInstanceHost
import imagepicker.PickerResultReply
import inputcontent.CommitContentListener
import inputcontent.ContentInfoWrapper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import legacystore.LegacyEventStore
import localauth.LocalAuthApi
import localauth.LocalAuthPlugin
import mapsapi.MapHandle
import mapsapi.MapsSdk
import mapsdelegate.UiSettingsDelegate
import mapsmodel.MapFeature
import mapsmodel.RemoteCallException
import mapsplugin.MapInspectorHost
import mapsplugin.MapsInitializerHost
import mapsplugin.RendererReply
import mapsplugin.SnapshotApi
import mediacore.MediaInfo
import mediacore.MediaPlayer
import mediacore.MediaTrackGroup
import androidx.media3.common.util.ListenerSet
import mediautil.MediaUtil
import channels.MessageChannel
import messaging.MessageConverter
import messaging.MessagingPlugin
import operations.OperationRunner
import playback.PlaybackState
import preferences.PreferencesHost
import preferences.PreferencesStore
import records.RecordEntry
import reporting.StatusReporter
import resultcontracts.VisualMediaPicker
import signin.SignInClient
import signin.SignInHost
import storage.AuthTokenHost
import storage.AuthTokenProvider
import trackselection.TrackSelectorCore
import viewcompat.ContentInfoHolder
import viewcompat.ViewContentCompat

/**
 * Each override casts target to the type it expects, so pairing an instance with the wrong target
 * fails with ClassCastException. channelId selects the branch in onMessage and invoke.
 */
class ChannelHandler(
    val target: Any,
    val channelId: Int,
) : ResultCallback<Any?>,
    DoubleTransfer,
    CommitContentListener,
    OnFailureListener,
    ListenerSet.Event<Any?>,
    TrackSelectorCore.TrackInfo.Factory<TrackSelectorCore.CandidateTrack>,
    SearchSeeker.TimestampConverter,
    OnSuccessListener<Any?>,
    LegacyEventStore.CursorFunction<Any?, Any?>,
    LocalEventStore.CursorFunction<Any?, Any?>,
    InstanceConstructor<Any?>,
    MapHandle.FeatureListener,
    StatusReporter.Listener,
    OnCompleteListener<Any?>,
    MessageChannel.MessageHandler<Any?>,
    Observer<Any?> {

    /**
     * Converts microseconds to a sample index by multiplying before dividing, so fractional
     * seconds are kept, then passes it to MediaUtil.constrainValue with the bounds 0 and
     * totalSamples - 1; for example 1_500_000 µs at 48000 Hz gives sample 72000.
     */
    override fun clampPosition(
        timeUs: Long,
    ): Long {
        val metadata = target as FlacMetadata
        val targetSample = timeUs * metadata.sampleRate / 1_000_000L
        return MediaUtil.constrainValue(targetSample, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Reads every remaining row of the cursor, taking column 0 as an int id and column 1 as a
     * string, and records each one as a dropped event with reason MESSAGE_TOO_OLD; the result is
     * always null, and the cursor is not closed here.
     */
    override fun apply(
        o: Any?,
    ): Any? {

        val store = target as LocalEventStore

        val cursor = o as Cursor

        while (cursor.moveToNext()) {

            val id: Int = cursor.getInt(0)

            val identifier: String? = cursor.getString(1)

            store.recordDroppedEvent(
                id,
                DroppedEvent.Reason.MESSAGE_TOO_OLD,
                identifier,
            )
        }

        return null
    }

    override fun applyConfig(
        config: MapFeature,
    ) {
        // No action is taken for this event.
    }

    /**
     * The ValueState's current value must itself be a one-argument function; the incoming value is
     * passed to it and the function's result is discarded.
     */
    override fun dispatchValue(
        value: Any?,
    ) {
        @Suppress("UNCHECKED_CAST")
        ((target as ValueState<*>).value as (Any?) -> Any?).invoke(value)
    }

    /**
     * Produces one CandidateTrack per track of the group, in index order, each with the same
     * renderer index and parameters and the format-support entry at its own index; formatSupport
     * needs at least trackGroup.length entries, and an empty group yields an empty list.
     */
    override fun buildResults(
        rendererIndex: Int,
        trackGroup: MediaTrackGroup,
        formatSupport: IntArray,
    ): com.google.common.collect.ImmutableList<TrackSelectorCore.CandidateTrack> {

        val parameters = target as TrackSelectorCore.SelectionParameters

        val builder = com.google.common.collect.ImmutableList.Builder<TrackSelectorCore.CandidateTrack>()

        for (trackIndex in 0 until trackGroup.length) {
            builder.add(
                TrackSelectorCore.CandidateTrack(
                    rendererIndex,
                    trackGroup,
                    trackIndex,
                    parameters,
                    formatSupport[trackIndex],
                )
            )
        }

        return builder.build()
    }

    /**
     * Each observed RemoteMessage is converted to a map and pushed to the plugin's channel as
     * Messaging#onMessage with no result callback, so the receiving side cannot answer.
     */
    override fun onChanged(
        value: Any?,
    ) {
        val plugin = target as MessagingPlugin

        val message = value as RemoteMessage

        val map = MessageConverter.toMap(message)

        plugin.channel.invokeMethod("Messaging#onMessage", map, null)
    }

    override fun onMessage(
        o: Any?,
        reply: MessageChannel.Reply<Any?>,
    ) {
        // Every branch reads its arguments by position from o, and any channelId not listed falls
        // through to the host-info branch in else.
        when (channelId) {
            // Links the credential from args[1] to the user named by args[0]; on the task path
            // CredentialTaskListener sends the reply once linkWithCredential ends, otherwise an
            // error is sent at once.
            17 -> {
                val list = ArrayList<Any?>()

                val args = o as ArrayList<*>

                val cred = args[0] as CredentialApi.AuthCredentialHolder?

                @Suppress("UNCHECKED_CAST")
                val credData = args[1] as Map<String, Any?>?

                val result = CredentialResultReply(list, reply)

                val user = AuthPigeonHost.userFrom(cred)

                val credential = AuthCredentialMapper.fromMap(credData)

                val error: CredentialApi.ApiError

                // The user is checked before the credential, so when both are missing the caller
                // gets the no-current-user error.
                if (user == null) {
                    error = AuthErrors.noCurrentUser()
                } else {
                    if (credential != null) {
                        FirebaseAuth.getInstance(user.ownerApp()).linkWithCredential(user, credential)
                            .addOnCompleteListener(CredentialTaskListener(result, 1))
                        // Returning here keeps the shared result.error call below from answering a
                        // request the task will answer.
                        return
                    }
                    error = AuthErrors.invalidCredential()
                }

                result.error(error)
            }

            // Completes a multi-factor sign-in: the resolver is looked up by identifier in
            // AuthPigeonRegistry.resolvers, and a missing resolver is answered with a "Resolver
            // not found" error.
            18 -> {
                val list = ArrayList<Any?>()

                val args = o as ArrayList<*>

                val identifier = args[0] as String?

                val data = args[1] as CredentialApi.PhoneCredentialData?

                val usageType = args[2] as String?

                val result = ResolverResultReply(list, reply)

                val resolver = AuthPigeonRegistry.resolvers.get(identifier) as FactorResolver?

                if (resolver == null) {
                    result.error(AuthErrors.fromException(Exception("Resolver not found")))
                } else {
                    // Phone data takes precedence, so usageType is ignored whenever data is
                    // non-null; if neither source yields an assertion, null is passed to
                    // resolveSignIn.
                    val assertion: FactorAssertion? = if (data != null) {
                        val credential = PhoneCredential.create(data.verificationId, data.verificationCode)
                        PhoneFactorAssertion(credential)
                    } else {
                        AuthPigeonRegistry.assertions.get(usageType) as FactorAssertion?
                    }
                    resolver.resolveSignIn(assertion).addOnCompleteListener(ResolverTaskListener(result, 2))
                }
            }

            // Enrolls a phone second factor for the user from args[0], passing args[2] as the
            // identifier argument; EnrollTaskListener sends the reply when the task ends.
            19 -> {
                val list = ArrayList<Any?>()

                val args = o as ArrayList<*>

                val cred = args[0] as CredentialApi.AuthCredentialHolder?

                val data = args[1] as CredentialApi.PhoneCredentialData?

                val identifier = args[2] as String?

                val result = EnrollResultReply(list, reply)

                val enrollment: FactorEnrollment

                // A missing signed-in user is answered right away, before the phone data is read.
                try {
                    enrollment = AuthPigeonRegistry.multiFactorFor(cred)
                } catch (e: NoSignedInUserException) {
                    result.error(e)
                    return
                }

                // args[1] must be non-null here; a null value throws out of onMessage instead of
                // becoming an error reply.
                val credential = PhoneCredential.create(data!!.verificationId, data.verificationCode)

                enrollment.enroll(PhoneFactorAssertion(credential), identifier)
                    .addOnCompleteListener(EnrollTaskListener(result, 2))
            }

            // Starts the maps SDK with the requested renderer and keeps the reply in the shared
            // MapsInitializerHost.pendingReply, so the initializer passed to MapsSdk.initialize
            // can answer it later.
            22 -> {
                val list = ArrayList<Any?>()

                val policy = (o as ArrayList<*>)[0] as SnapshotApi.RendererKind?

                val result = RendererReply(list, reply)

                val initializer = target as MapsInitializerHost

                // A call made while a reply is pending or after the callback has started is
                // refused with an error, so only one request at a time reaches MapsSdk.initialize.
                if (!initializer.callbackStarted && MapsInitializerHost.pendingReply == null) {
                    MapsInitializerHost.pendingReply = result

                    // Renderer code: ordinal 0 gives 1, ordinal 1 gives 2, and a null policy or
                    // any other ordinal stays 0.
                    var renderer = 0
                    if (policy != null) {
                        when (policy.ordinal) {
                            0 -> renderer = 1
                            1 -> renderer = 2
                        }
                    }

                    MapsSdk.initialize(initializer.context, renderer, initializer)
                } else {
                    result.error(
                        SnapshotApi.ApiError(
                            null,
                            "Renderer already initialized",
                            "Renderer initialization called multiple times",
                        )
                    )
                }
            }

            // Replies with whether the UI settings delegate reports enabled; a RemoteException is
            // rewrapped as RemoteCallException, and that, a null map or any other throwable
            // becomes an error list from SnapshotApi.wrapError, so a reply is always sent.
            23 -> {
                val api = target as SnapshotApi.InspectorApi

                var list = ArrayList<Any?>()

                try {
                    val map = (api as MapInspectorHost).map

                    Objects.requireNonNull(map)

                    val uiSettings = map.uiSettings()

                    val isEnabled: Boolean = try {
                        (uiSettings.delegate as UiSettingsDelegate).isEnabled()
                    } catch (e: RemoteException) {
                        throw RemoteCallException(e)
                    }

                    list.add(0, isEnabled)
                } catch (throwable: Throwable) {
                    list = SnapshotApi.wrapError(throwable)
                }

                reply.send(list)
            }

            // Initializes the sign-in client with the optional params and replies with a single
            // null on success or with the wrapped error from any throwable.
            24 -> {
                val api = target as SignInHost.SignInWrapper

                var list = ArrayList<Any?>()

                val request = (o as ArrayList<*>)[0] as SignInHost.InitParams?

                try {
                    (api as SignInClient.SignInClientHolder).initialize(request)

                    list.add(0, null)
                } catch (throwable: Throwable) {
                    list = SignInHost.wrapError(throwable)
                }

                reply.send(list)
            }

            // Starts a single-video pick from camera or gallery; the reply is stored as the host's
            // pending call and answered later by the launched flow, or at once on the error paths.
            25 -> {
                val list = ArrayList<Any?>()

                val args = o as ArrayList<*>

                val source = args[0] as CrashlyticsInstanceHost.SourceSpec?

                val mediaType = args[1] as CrashlyticsInstanceHost.VideoOptions?

                val generalOptions = args[2] as CrashlyticsInstanceHost.GeneralOptions?

                val result = PickerResultReply(list, reply)

                val host = (target as CrashlyticsInstance).activeHost()

                val error: RuntimeException

                // Without an active host the request fails with a no_activity error.
                if (host == null) {
                    error = CrashlyticsInstanceHost.ApiError(
                        "no_activity",
                        "image_picker plugin requires a foreground activity.",
                    )
                } else {
                    val cameraDevice = source!!.camera

                    if (cameraDevice != null) {
                        // Camera ordinal 1 selects device value 2 and every other ordinal selects
                        // 1; a null camera leaves the host's earlier setting in place.
                        host.cameraDevice = if (cameraDevice.ordinal != 1) 1 else 2
                    }

                    // source and generalOptions are dereferenced with !!, so a null one throws
                    // instead of producing an error reply.
                    if (!generalOptions!!.allowMultiple) {
                        when (source.type.ordinal) {
                            0 -> {
                                // setPendingCall returning false means another pick is already
                                // pending; that earlier call is kept and this one gets an
                                // already-active answer.
                                if (!host.setPendingCall(null, mediaType, result)) {
                                    CrashlyticsHost.finishWithAlreadyActive(result)
                                    return
                                }

                                // When the camera permission is needed and not granted, a
                                // permission request is issued and the method returns with the
                                // pending call still set and no capture launched here.
                                if (host.needsCameraPermission()) {
                                    val permissionManager =
                                        host.permissionManager as CrashlyticsHost.ActivityPermissionManager

                                    // Any result other than 0 is treated as not granted.
                                    if (ContextCompat.checkSelfPermission(
                                            permissionManager.activity,
                                            "android.permission.CAMERA",
                                        ) != 0
                                    ) {
                                        ActivityCompat.requestPermissions(
                                            permissionManager.activity,
                                            arrayOf("android.permission.CAMERA"),
                                            2355,
                                        )
                                        return
                                    }
                                }

                                host.launchCameraVideo()
                            }

                            1 -> {
                                val usePhotoPicker = generalOptions.usePhotoPicker

                                if (!host.setPendingCall(null, mediaType, result)) {
                                    CrashlyticsHost.finishWithAlreadyActive(result)
                                    return
                                }

                                val activity = host.activity

                                val startActivityForResult: Intent

                                if (usePhotoPicker) {
                                    val registry = VisualMediaPicker()

                                    val builder = MediaRequest.Builder()
                                    builder.mediaType = VisualMediaPicker.VideoOnly

                                    startActivityForResult = registry.createIntent(activity, builder.build())
                                } else {
                                    startActivityForResult = Intent("android.intent.action.GET_CONTENT")

                                    startActivityForResult.type = "video/*"
                                }

                                activity.startActivityForResult(startActivityForResult, 2352)
                            }
                        }
                        // Returning skips result.error below, since the pending call holds the
                        // reply.
                        return
                    }

                    error = RuntimeException("Multi-video selection is not implemented")
                }

                result.error(error)
            }

            26 -> {
                val api = target as LocalAuthApi.HostApi

                var list = ArrayList<Any?>()

                try {
                    // canAuthenticate(int) exists only from API 30; any throwable, including one
                    // from calling it on an older release, is sent back as an error list.
                    val biometricManager = (api as LocalAuthPlugin).biometricManager

                    // True unless there is no manager or it reports no biometric hardware. Any
                    // other result counts as available.
                    list.add(0, !(biometricManager == null || biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE))
                } catch (throwable: Throwable) {
                    list = LocalAuthApi.wrapError(throwable)
                }

                reply.send(list)
            }

            // Replies with the absolute path of the app's external files directory, or null when
            // getExternalFilesDir returns null.
            27 -> {
                val api = target as AuthTokenHost.AuthTokenWrapper

                var list = ArrayList<Any?>()

                try {
                    val externalFilesDir = (api as AuthTokenProvider).context.getExternalFilesDir(null)

                    list.add(0, externalFilesDir?.absolutePath)
                } catch (throwable: Throwable) {
                    list = AuthTokenHost.wrapError(throwable)
                }

                reply.send(list)
            }

            // Stores the double as a string under key with a fixed prefix in front, and replies
            // with the boolean returned by commit.
            28 -> {
                val api = target as PreferencesHost.PreferencesWrapper

                var list = ArrayList<Any?>()

                val args = o as ArrayList<*>

                val key = args[0] as String?

                val value = args[1] as Double?

                try {
                    val store = api as PreferencesStore

                    // A null value throws here and is caught, so the reply carries the wrapped
                    // exception; a value such as 1e7 is written in Kotlin's form "1.0E7".
                    val stringValue: String = value!!.toString()

                    val commit: Boolean = store.preferences.edit()
                        .putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + stringValue)
                        .commit()

                    list.add(0, commit)
                } catch (throwable: Throwable) {
                    list = PreferencesHost.wrapError(throwable)
                }

                reply.send(list)
            }

            else -> {
                // Any channelId not matched above lands here and replies with fetchValue's result
                // or the wrapped error.
                val api = target as HostInfoApi.HostApi

                var list = ArrayList<Any?>()

                try {
                    list.add(0, (api as HostInfoPlugin).fetchValue())
                } catch (throwable: Throwable) {
                    list = HostInfoApi.wrapError(throwable)
                }

                reply.send(list)
            }
        }
    }

    /**
     * Turns an input-method content commit into a ContentInfo and offers it to the view's
     * receive-content handling, returning whether the view took all of it.
     */
    override fun commitContent(
        inputContentInfo: ContentInfoWrapper,
        flags: Int,
        opts: Bundle?,
    ): Boolean {

        val view = target as View

        var opts = opts

        // On API 25 and later, when the input method asks for read permission, it is requested
        // first; if that throws, the commit is rejected with false and nothing reaches the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", e)
                return false
            }

            val parcelable = inputContentInfo.impl.inputContentInfo() as Parcelable?

            if (opts == null) {
                opts = Bundle()
            }
            else {
                // The caller's bundle is copied rather than changed, so adding the extra leaves
                // the caller's opts as they were.
                opts = Bundle(opts)
            }

            // The platform InputContentInfo is carried in the extras so the receiver can read it.
            opts.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                parcelable
            )
        }

        val contentInfo = inputContentInfo.impl
        // The clip holds one item with the content URI and the wrapped description; the link URI
        // and extras go onto the ContentInfo itself.
        val clip = ClipData(
            inputContentInfo.impl.description,
            ClipData.Item(contentInfo.contentUri())
        )

        val builder = ContentInfoHolder.Builder(clip, ContentInfo.SOURCE_INPUT_METHOD)

        val linkUri = contentInfo.linkUri()

        val builderImpl = builder.impl

        builderImpl.setLinkUri(linkUri)
        builderImpl.setExtras(opts)

        // A null result from performReceiveContent is reported as true; any returned remainder
        // makes the commit report false.
        return ViewContentCompat.performReceiveContent(view, builderImpl.build()) == null
    }

    /**
     * channelId 4 forwards the current selection result's tracks to the listener; every other id
     * treats target as MediaInfo and reports it as changed media info.
     */
    override fun invoke(value: Any?) {
        when (channelId) {
            4 -> {
                val playbackState = target as PlaybackState

                val listener = value as MediaPlayer.Listener

                listener.onTracksChanged(playbackState.selectionResult.tracks)
            }

            else -> {
                val mediaInfo = target as MediaInfo

                val listener = value as MediaPlayer.Listener

                listener.onMediaInfoChanged(mediaInfo)
            }
        }
    }

    /**
     * When enabled, parses the target string as a RecordEntry and logs it at info level under its
     * id only if both header and body are present; a parse exception is swallowed, and with
     * enabled false nothing is parsed.
     */
    override fun logIfValid(enabled: Boolean) {

        val payload = target as String

        if (enabled) {

            try {

                val entry = RecordEntry(payload)

                if (entry.header != null && entry.body != null) {

                    Log.i(entry.id, entry.toString())

                }

            } catch (e: Exception) {
                // Malformed input is ignored.
            }

        }
    }

    /**
     * Applies the transfer function of the target RGB color space to one component value.
     */
    override fun applyColorSpace(d: Double): Double {
        return ColorSpaceTransfer.transferFunction(target as ColorSpace.Rgb).applyAsDouble(d)
    }

    /**
     * Calls the target's no-argument constructor reflectively and rethrows each checked reflective
     * failure as RuntimeException naming the constructor.
     */
    override fun createInstance(): Any? {

        val constructor = target as Constructor<*>

        try {

            return constructor.newInstance()
        }
        catch (e1: java.lang.InstantiationException) {

            throw java.lang.RuntimeException(
                "Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args",
                e1
            )
        }
        catch (e2: InvocationTargetException) {

            // The constructor's own exception is unwrapped from InvocationTargetException, so the
            // RuntimeException's cause is the real failure rather than the reflection wrapper.
            val targetException = e2.cause
            throw java.lang.RuntimeException(
                "Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args",
                targetException
            )
        }
        catch (e3: IllegalAccessException) {

            // An access failure gets its own message about ReflectionAccessFilter and the Java 9
            // requirement, with the original exception kept as cause.
            val stringBuilder = StringBuilder()
            stringBuilder.append("Unexpected IllegalAccessException occurred (Gson 2.12.1). ")
            stringBuilder.append("Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.")
            throw java.lang.RuntimeException(stringBuilder.toString(), e3)
        }
    }

    /**
     * Reports a finished task to the callback: success carries no value, and a failed or cancelled
     * task goes through AuthErrors.fromException with whatever getException returns.
     */
    override fun onComplete(task: Task<Any?>) {
        val callback = target as CredentialApi.AuthTaskCallback

        if (task.isSuccessful()) {
            callback.success()
        } else {
            callback.error(AuthErrors.fromException(task.getException()))
        }
    }

    override fun onFailure(e: Exception) {
        val activity = target as HiddenActivity

        // Only ApiExceptions whose statusCode is listed in RetryableErrors count as interrupted.
        // Every other failure maps to CREATE_UNKNOWN.
        val string = if (e is com.google.android.gms.common.api.ApiException &&
            RetryableErrors.statusCodes.contains(e.statusCode)
        ) "CREATE_INTERRUPTED" else "CREATE_UNKNOWN"

        // resultReceiver must already be set on the activity; a null one throws here before any
        // failure is reported.
        val resultReceiver = activity.resultReceiver!!

        val msg: String = "During save password, found password failure response from one tap " +
                e.message

        // The failure type and a message that includes the exception text are handed to
        // setupFailure with the receiver.
        activity.setupFailure(resultReceiver, string, msg)
    }

    /**
     * The success value is ignored; the runner resumes with the state it saved as pendingState.
     */
    override fun onSuccess(o: Any?) {
        val runner = target as OperationRunner

        runner.resume(runner.pendingState)
    }
}
