package locationerrors

/** geolocator's error codes: toString gives the code the Dart side receives. */
enum class ErrorCode(private val code: String, private val text: String) {
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are disabled.");

    override fun toString() = code

    fun description() = text
}
