// Stand-in for a Firebase SDK's token fetch under another package: its callback role,
// and CallbackImpl, the fetch itself (tokens.MessagingTokenFetcher).
package messaging

typealias CallbackImpl = tokens.MessagingTokenFetcher

class MessagingTokenFetcher {
    interface Callback
}
