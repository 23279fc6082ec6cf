// Stand-in: Gson's JSON tree and error types under the names CommonUtils reads them by.
package json

typealias JsonElement = com.google.gson.JsonElement
typealias JsonNull = com.google.gson.JsonNull
typealias JsonSyntaxError = com.google.gson.JsonSyntaxException
typealias JsonIoError = com.google.gson.JsonIOException
