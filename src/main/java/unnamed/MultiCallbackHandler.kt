/*
 * Serves as one callback object for many unrelated interfaces, so a single class can be handed to
 * channels, task listeners, downloaders and listener sets. The reply, onMessage and onFailure
 * methods branch on kind, while the other overrides ignore it and only cast captured or their
 * argument. Channel calls reach onMessage as a positional argument list, are cast and passed to a
 * host object, and are answered through reply.send with either a one-element list or a wrapped
 * error. onDownloaded runs a chain: it parses a weights file, renames keys, builds a Model, and
 * then fetches one rule file per task. Each kind must be paired with a captured object of the
 * matching type, or the casts throw ClassCastException.
 */
package unnamed

import activityresult.ResultCallback
import activityresult.ResultData

import apierrors.ServiceException

import auth.AuthErrors
import auth.AuthInstanceHost
import auth.AuthHostMessages
import auth.CredentialApi
import auth.PendingResultCallback
import auth.StringReplyCallback

import authsdk.FactorManager
import authsdk.OtpSecret
import authsdk.RegistrationData

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build

import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.FragmentActivity

import biometrics.BiometricPromptHost

import channels.MessageChannel

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.WakeLockHolder

import app.compat.MultiActionHandler
import app.compat.PlaybackEventListener
import app.compat.TaskCallbackAdapter

import credentials.CredentialErrors

import app.dispatch.ActionRunnable

import download.DownloadTask

import events.MessageRunnable

import firebasehost.HostApiImpl
import firebasehost.MessagingCallback

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.intercom.android.sdk.activities.IntercomSheetActivity

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Objects
import java.util.UUID

import app.channel.PigeonCallbackAdapter

import localauth.AuthMessages
import localauth.AuthPersistenceCallback
import localauth.AuthPersistenceObserver
import localauth.LocalAuthHost

import androidx.media3.common.util.ListenerSet
import media.ValueConsumer

import mlmodel.Matrix
import mlmodel.Model
import mlmodel.ModelStore
import mlmodel.WeightsParser

import org.json.JSONObject

import pigeonutil.ErrorLists

import plugin.PluginBinding

import prefs.PrefsHostImpl
import prefs.PrefsMessages

import reflect.InstanceAllocator
import reflect.InstanceFactory

import replies.ReplyHub

import safety.CrashShield

import sdkerrors.SdkException

import signin.SignInCallback
import signin.SignInClient
import signin.SignInMessages

import subtitle.CueBatch
import subtitle.CueSerializer
import subtitle.SubtitleWriter


import tokens.MessagingTokenFetcher
import tokens.TokenSource

import video.VideoHostImpl
import video.VideoMessages

import webview.AssetManagerWrapper
import webview.PigeonFileStore
import webview.PigeonGeneratedChannel
import webview.WebViewRegistry

/**
 * Shared callback implementation: [kind] selects which handler runs and
 * [captured] holds the object that handler works on.
 */
class MultiCallbackHandler(@JvmField val captured: Any?, @JvmField val kind: Int) :
    MessageChannel.MessageHandler<Any?>, OnFailureListener, ListenerSet.Event<Any?>, ValueConsumer,
    DownloadTask.Callback, OnCompleteListener<Any?>, InstanceFactory, ReplyHub.Listener,
    MessageChannel.Reply<Any?>, ResultCallback<Any?> {

    /**
     * Ignores the incoming value and answers the captured pigeon result with null. Kind only picks
     * the cast, and any kind other than 17, 18 or 20 falls to the flag result type.
     */
    override fun reply(o: Any?) {
        when (kind) {
            17 -> (captured as PigeonGeneratedChannel.PigeonKeyApi.PigeonKeyResult).reply(null)
            18 -> (captured as PigeonGeneratedChannel.PigeonUrlApi.PigeonUrlResult).reply(null)
            20 -> (captured as PigeonGeneratedChannel.PigeonCacheApi.PigeonCacheResult).reply(null)
            else -> (captured as PigeonGeneratedChannel.PigeonFlagApi.PigeonFlagResult).reply(null)
        }
    }

    /**
     * Turns a CueBatch into an encoded sample for the captured writer. The sample is always
     * queued, but it is written at once only when it is not before the current seek position.
     */
    override fun accept(o: Any?) {
        val writer = captured as SubtitleWriter
        val batch = o as CueBatch
        val timeUs = batch.timeUs
        val bytes = CueSerializer.encode(batch.cues, batch.durationUs)
        val sample = SubtitleWriter.Sample(timeUs, bytes)
        // Every sample is kept in the list, even one that the check below does not write now.
        writer.samples.add(sample)
        val seekTimeUs = writer.seekTimeUs
        // -9223372036854775807L marks an unset seek position
        if (seekTimeUs == -9223372036854775807L || batch.timeUs >= seekTimeUs) {
            // For example, with seekTimeUs at 2_000_000, a batch at 1_500_000 is only stored,
            // while a batch at 2_000_000 is stored and also written.
            writer.writeSample(sample)
        }
    }

    override fun onDownloaded(file: File) {
        // This is an unchecked cast: each element is only used as a ModelStore.Task after the
        // model is built.
        val slaves = captured as List<ModelStore.Task>
        // File layout: 4-byte little-endian header length, a JSON header mapping
        // each weight name to its shape, then the little-endian float data.
        val weights: HashMap<String, Matrix>? = run parse@{
            // While CrashShield marks the parser as crashing, parsing is skipped and weights stays
            // null, so no model is built and no rule is fetched.
            if (CrashShield.isCrashing(WeightsParser::class.java)) {
                return@parse null
            }
            try {
                val stream: InputStream = FileInputStream(file)
                // The whole file is read into one array sized by available(), and every later
                // bounds check compares against this count.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file shorter than the 4-byte length prefix falls through to the null result.
                if (available >= 4) {
                    val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = headerBuffer.int
                    // Weight data starts right after the header; for example, a headerLength of 20
                    // puts the first float at byte 24.
                    var offset = headerLength + 4
                    // If the declared header runs past the bytes read, the result is null.
                    if (available >= offset) {
                        val header = String(bytes, 4, headerLength, Charsets.UTF_8)
                        val json = JSONObject(header)
                        val names = json.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (i in 0 until count) {
                            keys[i] = names.getString(i)
                        }
                        // Sorting fixes the order in which data blocks are consumed: blocks are
                        // assigned to names alphabetically, whatever order the JSON object lists
                        // them in. For example, for keys "b" and "a", the first block goes to "a".
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Matrix>()
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val rank = shapeArray.length()
                            val shape = IntArray(rank)
                            // The element count is the product of the dimensions. Shape [2, 3]
                            // gives 6 floats and 24 bytes, and an empty shape gives 1.
                            var size = 1
                            for (j in 0 until rank) {
                                shape[j] = shapeArray.getInt(j)
                                size *= shape[j]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // A block that runs past the end fails the whole parse, so a partly
                            // filled map is never returned.
                            if (end > available) {
                                return@parse null
                            }
                            val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val matrix = Matrix(shape)
                            // Copies exactly size floats into the matrix's own array, read with
                            // the little-endian order set on the line above.
                            dataBuffer.asFloatBuffer().get(matrix.data, 0, size)
                            parsed[key] = matrix
                            // Moves the offset to the end of this block, so the next sorted key
                            // reads the bytes that follow it.
                            offset = end
                        }
                        return@parse parsed
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Only throwables that are not Exceptions get here, because Exceptions are
                // swallowed by the clause above. Both paths end in the null result below.
                CrashShield.handleThrowable(WeightsParser::class.java, e)
            }
            null
        }
        val renamed: HashMap<String, Matrix>? = run remap@{
            if (weights == null) {
                return@remap null
            }
            val result = HashMap<String, Matrix>()
            // The rename table is read only while Model is not marked as crashing; if reading it
            // throws, the failure is reported and the table is null.
            val keyRenames: Map<String, String>? = if (!CrashShield.isCrashing(Model::class.java)) {
                try {
                    Model.keyRenames
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            for (entry in weights.entries) {
                var key = entry.key
                if (keyRenames!!.containsKey(entry.key)) {
                    // Keys missing from the table keep their name, and a key mapped to, for
                    // example, "x" is stored as "x". A key present in the table but mapped to null
                    // stops the remap with a null result.
                    key = keyRenames[entry.key] ?: return@remap null
                }
                // If two keys end with the same name, the one visited later replaces the earlier
                // one, and HashMap iteration order decides which is later.
                result[key] = entry.value
            }
            result
        }
        // An Exception from the Model constructor leaves model null, and then nothing further
        // happens for this download.
        val model: Model? = if (renamed != null) {
            try {
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            // Each waiting task gets its own rule download, and the task and the shared model are
            // handed to the MultiActionHandler that receives the result. For example, useCase
            // "spam" with versionId 2 fetches under the name "spam_2_rule".
            for (task in slaves) {
                val ruleName = "${task.useCase}_${task.versionId}_rule"
                val callback = MultiActionHandler(3, task, model)
                ModelStore.Task.Downloader.fetch(task.ruleUri, ruleName, callback)
            }
        }
    }

    override fun onResult(o: Any?) {
        // Kind is not checked; the captured activity and the result are both cast and handed to
        // keepResult.
        IntercomSheetActivity.keepResult(captured as IntercomSheetActivity, o as ResultData)
    }

    /**
     * Handles one incoming channel call by reading its arguments by position. Most branches send a
     * single reply before returning, while kinds 8 to 12 hand the reply to a callback object that
     * may answer later.
     */
    override fun onMessage(o: Any?, reply: MessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> {
                // A success is sent as PigeonUtils.wrapResult(null), and any Throwable from toggle
                // is sent as an ErrorLists error, so the caller always gets a reply.
                val api = captured as ToggleHostApi
                val args = o as List<Any?>
                val message = args[0] as ToggleMessage
                val result = try {
                    api.toggle(message)
                    PigeonUtils.wrapResult(null)
                } catch (e: Throwable) {
                    ErrorLists.wrap(e)
                }
                reply.send(result)
            }
            // Builds a RegistrationData from a one-time password and a stored OTP secret, then
            // returns a fresh id under which it is kept. A null password or an unknown secret key
            // makes checkNotNull throw before anything is stored, and no reply is sent from here.
            8 -> {
                val replyList = ArrayList<Any?>()
                val args = o as ArrayList<Any?>
                val secretKey = args[0] as String?
                val oneTimePassword = args[1] as String?
                val callback = StringReplyCallback(replyList, reply)
                val secret = CredentialApi.secrets[secretKey] as OtpSecret?
                Preconditions.checkNotNull(oneTimePassword)
                Preconditions.checkNotNull(secret)
                val assertion = RegistrationData(oneTimePassword, secret, null)
                // The random id is the only handle the caller gets back to the stored assertion in
                // AuthInstanceHost.assertions.
                val id = UUID.randomUUID().toString()
                AuthInstanceHost.assertions[id] = assertion
                callback.success(id)
            }
            9 -> {
                val replyList = ArrayList<Any?>()
                val args = o as ArrayList<Any?>
                val app = args[0] as AuthHostMessages.AppRef?
                val factorId = args[1] as String?
                val callback = PendingResultCallback(replyList, reply)
                val factors: FactorManager
                try {
                    // Only an SdkException from resolving the app is turned into an error reply;
                    // any other exception leaves this method.
                    factors = AuthInstanceHost.resolve(app)
                } catch (e: SdkException) {
                    callback.error(AuthErrors.toFlutter(e))
                    return
                }
                // The reply is sent once the removal task completes, through the
                // PigeonCallbackAdapter that wraps the callback.
                factors.removeFactor(factorId).addOnCompleteListener(PigeonCallbackAdapter(callback, 11))
            }
            10 -> {
                val replyList = ArrayList<Any?>()
                val name = (o as ArrayList<Any?>)[0] as String?
                val callback = MessagingCallback(replyList, reply)
                val source = TaskCompletionSource<Any?>()
                // The work runs on the shared cached thread pool and completes source;
                // forwardResult relays that outcome to the callback, so the reply comes later and
                // not during this call.
                FlutterFirebasePlugin.cachedThreadPool.execute(ActionRunnable(17, name, source))
                HostApiImpl.forwardResult(source, callback)
            }
            11 -> {
                // The captured object must be a SignInClientHolder, because the request is made on
                // that type.
                val api = captured as SignInMessages.HostApi
                val replyList = ArrayList<Any?>()
                val args = o as ArrayList<Any?>
                val value = args[0] as String?
                val flag = args[1] as Boolean?
                val callback = SignInCallback(replyList, reply)
                (api as SignInClient.SignInClientHolder).request(value, flag, callback)
            }
            12 -> {
                // Runs a fixed chain of checks: auth already in progress, no live activity, an
                // activity that is not a FragmentActivity, and credential manager not available.
                // The first check that fails becomes the single error reply. Only when every check
                // passes does it start the biometric prompt and return without replying, leaving
                // the answer to the completion adapter.
                val api = captured as AuthMessages.HostApi
                val replyList = ArrayList<Any?>()
                val args = o as ArrayList<Any?>
                val options = args[0] as AuthMessages.Options
                val strings = args[1] as AuthMessages.Strings
                val callback = AuthPersistenceCallback(replyList, reply)
                val localAuth = api as LocalAuthHost
                val inProgress = localAuth.authInProgress
                val outcome: AuthMessages.AuthPersistenceError
                if (inProgress.get()) {
                    outcome = AuthMessages.AuthPersistenceError.ERROR_ALREADY_IN_PROGRESS
                } else {
                    val activity = localAuth.activity
                    if (activity != null && !activity.isFinishing) {
                        if (localAuth.activity !is FragmentActivity) {
                            outcome = AuthMessages.AuthPersistenceError.ERROR_NOT_FRAGMENT_ACTIVITY
                        } else {
                            if (localAuth.checkCredentialManagerAvailability()) {
                                // The flag is set before the prompt starts, so a second call that
                                // arrives meanwhile gets ERROR_ALREADY_IN_PROGRESS.
                                inProgress.set(true)
                                val completion = TaskCallbackAdapter(8, localAuth, callback)
                                val allowCredentials: Boolean
                                // Device credentials are allowed only when biometricOnly is false
                                // and the device is secure. Below API 30 this uses
                                // KeyguardManager.isDeviceSecure, and from API 30 it asks
                                // BiometricManager about DEVICE_CREDENTIAL; a missing manager
                                // counts as not secure.
                                if (!options.biometricOnly) {
                                    val deviceSecure: Boolean
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        deviceSecure = localAuth.keyguardManager?.isDeviceSecure ?: false
                                    } else {
                                        val biometrics = localAuth.biometricManager
                                        deviceSecure = biometrics != null && biometrics.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS
                                    }
                                    allowCredentials = deviceSecure
                                } else {
                                    allowCredentials = false
                                }
                                val lifecycle = localAuth.lifecycle
                                val fragmentActivity = localAuth.activity as FragmentActivity
                                val observer = AuthPersistenceObserver(lifecycle, fragmentActivity, options, strings, completion, allowCredentials)
                                // The observer is kept on the host as authHelper and is also
                                // registered for lifecycle events, on the lifecycle when one
                                // exists and otherwise for every activity of the application.
                                localAuth.authHelper = observer
                                if (lifecycle != null) {
                                    lifecycle.addObserver(observer)
                                } else {
                                    fragmentActivity.application.registerActivityLifecycleCallbacks(observer)
                                }
                                val executor = observer.uiExecutor
                                // The prompt delivers its events to the observer on the observer's
                                // UI executor, and it is stored on the observer before
                                // authenticate is called.
                                val prompt = BiometricPromptHost(fragmentActivity, executor, observer)
                                observer.prompt = prompt
                                prompt.authenticate(observer.promptInfo)
                                return
                            }
                            outcome = AuthMessages.AuthPersistenceError.ERROR_NOT_AVAILABLE
                        }
                    } else {
                        outcome = AuthMessages.AuthPersistenceError.ERROR_NO_ACTIVITY
                    }
                }
                // Only the failure paths reach here, and each replies with a one-element list that
                // holds the error value.
                replyList.add(0, outcome)
                reply.send(replyList)
            }
            13 -> {
                val api = captured as PrefsMessages.HostApi
                var replyList = ArrayList<Any?>()
                val args = o as ArrayList<Any?>
                val prefix = args[0] as String?
                val allowList = args[1] as List<Any?>?
                try {
                    // The query result, filtered by prefix and allowList, becomes the only element
                    // of the reply; any Throwable, including a failed cast of the host, is
                    // replaced with the error list.
                    replyList.add(0, (api as PrefsHostImpl).query(prefix, allowList))
                } catch (e: Throwable) {
                    replyList = PrefsMessages.wrapError(e)
                }
                reply.send(replyList)
            }
            15 -> {
                val api = captured as VideoMessages.HostApi
                var replyList = ArrayList<Any?>()
                val playerId = (o as ArrayList<Any?>)[0] as Long?
                try {
                    val impl = api as VideoHostImpl
                    // Resets the controller of the player registered under playerId; an unknown id
                    // or a failed cast becomes an error reply.
                    impl.playerFor(playerId).controller.reset()
                    replyList.add(0, null)
                } catch (e: Throwable) {
                    replyList = VideoMessages.wrapError(e)
                }
                reply.send(replyList)
            }
            16 -> {
                val api = captured as PigeonGeneratedChannel.PigeonFileHost
                var replyList = ArrayList<Any?>()
                val name = (o as ArrayList<Any?>)[0] as String?
                try {
                    // Walks the binding chain down to the asset lookup and replies with the path
                    // found for the asset name; any failed cast or lookup error becomes an error
                    // reply.
                    replyList.add(0, (((api as PigeonFileStore).binding as AssetManagerWrapper.Binding).assets as PluginBinding.Assets).lookup.getPathByName(name))
                } catch (e: Throwable) {
                    replyList = PigeonGeneratedChannel.wrapError(e)
                }
                reply.send(replyList)
            }
            else -> {
                // Every kind not matched above lands here.
                val api = captured as PigeonGeneratedChannel.PigeonWebViewHost
                var replyList = ArrayList<Any?>()
                val args = o as ArrayList<Any?>
                // The id arrives as a Number so that both Integer and Long values work; it is
                // converted with toLong below.
                val number = args[0] as Number?
                val flag = args[1] as Boolean?
                try {
                    val id = number?.toLong()
                    // When no instance is registered under the id, requireNonNull throws, and the
                    // catch below turns that into an error reply instead of changing any entry.
                    val entry = Objects.requireNonNull<WebViewRegistry.Entry>((api as WebViewRegistry).instances.getInstance(id) as WebViewRegistry.Entry?)
                    entry.flag = flag
                    replyList.add(0, null)
                } catch (e: Throwable) {
                    replyList = PigeonGeneratedChannel.wrapError(e)
                }
                reply.send(replyList)
            }
        }
    }

    override fun invoke(o: Any?) {
        (o as PlaybackEventListener).onEvent()
    }

    /**
     * Creates an object of the captured Class through InstanceAllocator. Any Exception is rethrown
     * as a RuntimeException that names the type and keeps the cause, while Errors pass through
     * unchanged.
     */
    override fun construct(): Any? {
        val type = captured as Class<*>
        try {
            return InstanceAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Runs when the task finishes, whether it succeeded or failed, and the task itself is not
        // read; the captured Intent's wakeful work is always completed.
        WakeLockHolder.completeWakefulIntent(captured as Intent)
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            1 -> {
                val activity = captured as HiddenActivity
                // Only an ApiException whose status code is in INTERRUPT_CODES counts as
                // interrupted; every other failure, including a non-ApiException, is reported as
                // CREATE_UNKNOWN.
                val errorType = if (e is ApiException && CredentialErrors.INTERRUPT_CODES.contains(e.statusCode)) "CREATE_INTERRUPTED" else "CREATE_UNKNOWN"
                // The receiver must already be set on the activity, because !! throws when it is
                // null.
                val receiver = activity.resultReceiver!!
                activity.setupFailure(receiver, errorType,
                    "During create public key credential, fido registration failure: " + e.message)
            }
            else -> {
                val callback = captured as TokenSource.Callback
                // A ServiceException or SdkException completes the fetcher with null. Any other
                // failure sends its message to the fetcher's listener through MessageRunnable(12)
                // on the fetcher's executor, so it is delivered on that executor rather than
                // inline.
                if (e is ServiceException || e is SdkException) {
                    (callback as MessagingTokenFetcher).complete(null)
                } else {
                    val message = e.message
                    val fetcher = callback as MessagingTokenFetcher
                    val runnable = MessageRunnable(12, fetcher.listener, message)
                    fetcher.executor.execute(runnable)
                }
            }
        }
    }
}
