/*
 * Checks ParcelableItemList's parcel layout, a header then the items, and that its CREATOR reads
 * back the same URIs, for a list and for null.
 */
package analytics.internal

import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelableItemListTest {
    @Test
    fun writtenWithHeaderAndReadBackByCreator() {
        for (uris in listOf(listOf("https://a/1", "https://a/2"), null)) {
            val parcel = Parcel.obtain()
            ParcelableItemList(uris?.map(::TriggerUri)).writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // The first int's low 16 bits carry the header value and the second int is the payload
            // length: everything after the two 4-byte header ints, so dataSize minus 8.
            assertEquals(listOf(20293, parcel.dataSize() - 8), listOf(parcel.readInt() and 0xFFFF, parcel.readInt()))
            parcel.setDataPosition(0)
            assertEquals(uris, ParcelableItemList.CREATOR.createFromParcel(parcel).items?.map { it.uri })
        }
    }
}
