// Stand-in for the analytics/ads SDK's suggested-events feature: the events it watches and whether it is on.
package appevents

object SuggestedEvents {
    var events: Set<String>? = null
    var enabled = false
}
