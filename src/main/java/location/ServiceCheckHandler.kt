package location

import vk.k_2

/** geolocator's location client, as the settings check's listener sees it. */
interface LocationHolder

/** geolocator's location-service check: the outcome answers the method call's result. */
open class ServiceCheckHandler(@JvmField val result: k_2.d_2) : LocationHolder {
    fun onServiceResult(enabled: Boolean) = result.a(enabled)
}
