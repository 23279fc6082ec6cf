// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the deep link and its Android details.
package links

class LinkData(@JvmField val link: String?, @JvmField val clickTimestamp: Long, @JvmField val minimumAppVersion: Int)
