package json.converter

import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import si.j_2
import zi.a_2

@RunWith(RobolectricTestRunner::class)
class GsonRequestBodyConverterTest {
    @Test
    fun writesUtf8Json() {
        val gson = j_2(Gson())
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.e(a_2.get(Map::class.java) as a_2<Map<*, *>>)
        val body = GsonRequestBodyConverter(gson, adapter).a(mapOf("a" to "é"))
        assertArrayEquals("{\"a\":\"é\"}".toByteArray(Charsets.UTF_8), body.content)
        assertEquals("application/json; charset=UTF-8", body.contentType.toString())
        assertEquals(Charsets.UTF_8, body.contentType.a(null))
    }
}
