// Stand-in for Firebase components' Provider: get gives the value.
package ui

interface ValueSource {
    fun get(): Any?
}
