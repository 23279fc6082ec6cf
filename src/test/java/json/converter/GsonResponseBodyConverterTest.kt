/*
 * Checks the response converter obtained from GsonConverterFactory. It decodes the body in the
 * charset named by the content type, falling back to UTF-8. It stores its reader on the body and
 * reuses a reader already stored there. Input left over after the first document fails the read,
 * with the error type chosen by the strictness set on the shared StrictGson, and the body is
 * closed in each failing case.
 */
package json.converter

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.stream.MalformedJsonException
import gsonstrict.StrictGson
import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonResponseBodyConverterTest {
    private val gson = StrictGson(Gson())

    /**
     * Wraps the bytes in a response body, adding a media type only when one is given.
     */
    private fun body(bytes: ByteArray, type: String?) = ResponseBody(type?.let { MediaType.get(it) }, bytes.inputStream().source().buffer())

    private fun read(body: ResponseBody) = GsonConverterFactory(gson).responseBodyConverter(Map::class.java, arrayOf(), null)!!.convert(body)

    @Test
    fun readsInTheContentTypeCharsetElseUtf8() {
        for ((type, charset) in listOf(null to Charsets.UTF_8, "application/json" to Charsets.UTF_8, "application/json; charset=UTF-16BE" to Charsets.UTF_16BE)) {
            val body = body("{\"a\":\"é\"}".toByteArray(charset), type)
            assertEquals(mapOf("a" to "é"), read(body))
            // After reading, the converter's reader stays stored on the body.
            assertNotNull(body.reader)
        }
    }

    @Test
    fun reusesTheReaderCachedOnTheBody() {
        val body = body("{}".toByteArray(), null)
        // A reader already stored on the body wins over the body's own bytes, so the result comes
        // from it.
        body.reader = ResponseBody.BomAwareReader("{\"b\":1}".byteInputStream().source().buffer(), Charsets.UTF_8)
        // Gson reads untyped JSON numbers as doubles, hence 1.0.
        assertEquals(mapOf("b" to 1.0), read(body))
    }

    @Test
    fun leftoverInputFailsAndTheBodyIsClosed() {
        for ((strictness, error) in listOf(1 to JsonIOException::class.java, 0 to MalformedJsonException::class.java)) {
            // Strictness 1 reports the leftover object as JsonIOException with a fixed message;
            // with 0 it surfaces as MalformedJsonException instead.
            gson.strictness = strictness
            val body = body("{} {}".toByteArray(), null)
            val e = assertThrows(error) { read(body) }
            if (strictness == 1) assertEquals("JSON document was not fully consumed.", e.message)
            // Reading after the failure throws IOException, which shows that the body's source was
            // closed.
            assertThrows(IOException::class.java) { body.source().inputStream().read() }
        }
    }
}
