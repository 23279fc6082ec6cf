// Stand-in: Gson's JsonIOException under another name.
package json

typealias JsonMappingException = com.google.gson.JsonIOException
