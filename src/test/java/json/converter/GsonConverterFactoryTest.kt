package json.converter

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import oo.i_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import gsonstrict.StrictGson
import wn.j_2 as Source

@RunWith(RobolectricTestRunner::class)
class GsonConverterFactoryTest {
    private val factory = GsonConverterFactory(StrictGson(Gson()))

    @Test
    fun requestConverterWritesTheType() {
        @Suppress("UNCHECKED_CAST")
        val converter = factory.a(IntArray::class.java, arrayOf(), arrayOf(), null) as i_2<Any?, RequestBody>
        assertEquals("[1,2]", String(converter.a(intArrayOf(1, 2)).content))
    }

    @Test
    fun responseConverterReadsTheType() {
        val body = ResponseBody(null, Source("[1,2]".byteInputStream()))
        assertArrayEquals(intArrayOf(1, 2), factory.b(IntArray::class.java, arrayOf(), null).a(body) as IntArray)
    }
}
