// Stand-in for Media3's binary-search seeker: its time-to-position converter.
package extractor

class SearchSeeker {
    interface TimestampConverter {
        fun clampPosition(timeUs: Long): Long
    }
}
