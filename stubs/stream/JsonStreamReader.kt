// Stand-in: Gson's streaming JsonReader and MalformedJsonException under other names.
package stream

typealias JsonStreamReader = com.google.gson.stream.JsonReader
typealias MalformedJsonError = com.google.gson.stream.MalformedJsonException
