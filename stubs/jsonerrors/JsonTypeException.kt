// Stand-in: Gson's JsonIOException under another name (JOINS R34).
package jsonerrors

typealias JsonTypeException = com.google.gson.JsonIOException
