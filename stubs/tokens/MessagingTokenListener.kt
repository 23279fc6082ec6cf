// Stand-in name: the token fetch's token receiver, home tokens.MessagingTokenFetcher.Request (JOINS R14).
package tokens

typealias MessagingTokenListener = MessagingTokenFetcher.Request
