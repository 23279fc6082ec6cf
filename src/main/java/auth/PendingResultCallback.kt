package auth

import channels.MessageChannel

typealias StringReplyCallback = AuthResultCallback

/** The Pigeon result of a call that returns nothing, answered when its task completes. */
class PendingResultCallback(wrapped: ArrayList<Any?>, reply: MessageChannel.Reply<Any?>) :
    AuthResultCallback(wrapped, reply), CredentialApi.TaskCallback, sessionplugin.SessionApi.VoidResult

class AuthHostMessages {
    /** The app a call is for. */
    class AppRef(appName: String) : authplugin.CredentialApi.AuthCredentialHolder(appName)
}
