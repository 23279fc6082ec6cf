// Stand-in for the analytics/ads SDK's thread-check handler: the main-thread block threshold in milliseconds.
package instrument

object ThreadCheck {
    val threshold = 5000
}
