/*
 * Checks that GsonConverterFactory, built over a StrictGson wrapper, produces converters for a
 * requested type in both directions. The request converter turns an int array into JSON text, and
 * the response converter parses JSON text back into an int array.
 */
package json.converter

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.buffer
import okio.source
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Converter
import gsonstrict.StrictGson

@RunWith(RobolectricTestRunner::class)
class GsonConverterFactoryTest {
    private val factory = GsonConverterFactory(StrictGson(Gson()))

    @Test
    fun requestConverterWritesTheType() {
        // The factory's converter is typed by what it accepts; the cast lets the test pass an
        // IntArray in.
        @Suppress("UNCHECKED_CAST")
        val converter = factory.requestBodyConverter(IntArray::class.java, arrayOf(), arrayOf(), null) as Converter<Any?, RequestBody>
        assertEquals("[1,2]", String(converter.convert(intArrayOf(1, 2))!!.content))
    }

    @Test
    fun responseConverterReadsTheType() {
        val body = ResponseBody(null, "[1,2]".byteInputStream().source().buffer())
        assertArrayEquals(intArrayOf(1, 2), factory.responseBodyConverter(IntArray::class.java, arrayOf(), null)!!.convert(body) as IntArray)
    }
}
