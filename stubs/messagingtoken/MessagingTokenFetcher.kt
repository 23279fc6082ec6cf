// Stand-in names for a Firebase SDK's token fetch: home tokens.MessagingTokenFetcher.
package messagingtoken

typealias MessagingTokenListener = tokens.MessagingTokenFetcher.Request

class MessagingTokenFetcher {
    interface Holder : tokens.MessagingTokenFetcher.Callback
}
