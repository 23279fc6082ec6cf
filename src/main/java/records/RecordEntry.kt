package records

import org.json.JSONObject

/** One record parsed from its JSON text: an id, a header and a body; malformed text throws. */
class RecordEntry(payload: String) {
    private val json = JSONObject(payload)
    val id: String = json.getString("id")
    val header: String? = json.optString("header").ifEmpty { null }
    val body: String? = json.optString("body").ifEmpty { null }

    override fun toString() = json.toString()
}
