/*
 * Checks that GsonRequestBodyConverter writes a value through the given adapter as UTF-8 JSON
 * bytes, keeps non-ASCII text as is, and labels the body application/json with an explicit UTF-8
 * charset.
 */
package json.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gsonstrict.StrictGson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonRequestBodyConverterTest {
    @Test
    fun writesUtf8Json() {
        val gson = StrictGson(Gson())
        // A raw Map adapter is enough to write a string-to-string map.
        val adapter = gson.getAdapter(TypeToken.get(Map::class.java))
        val body = GsonRequestBodyConverter(gson, adapter).convert(mapOf("a" to "é"))!!
        assertArrayEquals("{\"a\":\"é\"}".toByteArray(Charsets.UTF_8), body.content)
        assertEquals("application/json; charset=UTF-8", body.contentType.toString())
        assertEquals(Charsets.UTF_8, body.contentType.charset(null))
    }
}
