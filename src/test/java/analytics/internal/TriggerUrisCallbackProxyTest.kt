/*
 * Checks that TriggerUrisCallbackProxy marshals onTriggerUris as a binder transaction a local
 * Binder can read back.
 */
package analytics.internal

import android.os.Binder
import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TriggerUrisCallbackProxyTest {
    @Test
    fun onTriggerUrisSendsTokenAndTypedListAsTransaction2() {
        var received: Pair<Int, List<String>>? = null
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // enforceInterface throws unless the proxy wrote this interface token first, so
                // the check fails on a wrong or missing token.
                data.enforceInterface("com.google.android.gms.measurement.internal.ITriggerUrisCallback")
                received = code to data.createTypedArrayList(TriggerUri.CREATOR)!!.map { it.uri }
                reply?.writeNoException()
                return true
            }
        }
        TriggerUrisCallbackProxy(binder).onTriggerUris(listOf(TriggerUri("https://t")))
        // The proxy must use transaction code 2 and write the list as a typed list of TriggerUri.
        assertEquals(2 to listOf("https://t"), received)
    }
}
