// Stand-in names for a Firebase SDK's token fetch (JOINS R14): home tokens.MessagingTokenFetcher.
package messagingtoken

typealias MessagingTokenListener = tokens.MessagingTokenFetcher.Request

class MessagingTokenFetcher {
    interface Holder : tokens.MessagingTokenFetcher.Callback
}
