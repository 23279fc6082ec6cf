// Stand-in for a Firebase SDK's token source: the callback of a token fetch.
package tokens

class TokenSource {
    interface Callback
}
