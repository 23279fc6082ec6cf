// Stand-in: Gson's JsonIOException under another name.
package jsonerrors

typealias JsonTypeException = com.google.gson.JsonIOException
