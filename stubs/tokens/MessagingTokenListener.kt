// Stand-in name: the token fetch's token receiver, home tokens.MessagingTokenFetcher.Request.
package tokens

typealias MessagingTokenListener = MessagingTokenFetcher.Request
