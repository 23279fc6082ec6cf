package location

/** geolocator's receiver of a location fix. */
fun interface LocationReceiver {
    fun onLocation(location: android.location.Location)
}
