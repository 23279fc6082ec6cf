// Stand-in: Media3's Consumer under another name.
package listeners

typealias ValueConsumer = media.ValueConsumer
