// Stand-in: Gson's JsonIOException under another name (JOINS R34).
package json

typealias JsonMappingException = com.google.gson.JsonIOException
