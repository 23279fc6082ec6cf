package location

import channels.MethodChannel

/** geolocator's location client, as the settings check's listener sees it. */
interface LocationHolder

/** geolocator's location-service check: the outcome answers the method call's result. */
open class ServiceCheckHandler(@JvmField val result: MethodChannel.Result) : LocationHolder {
    fun onServiceResult(enabled: Boolean) = result.success(enabled)
}
