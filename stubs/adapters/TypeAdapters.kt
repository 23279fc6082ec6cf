// Stand-in: Gson's built-in type adapters (JSON_ELEMENT reads one JSON tree).
package adapters

typealias TypeAdapters = com.google.gson.internal.bind.TypeAdapters
