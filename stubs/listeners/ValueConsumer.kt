// Stand-in: Media3's Consumer under another name (JOINS R26).
package listeners

typealias ValueConsumer = media.ValueConsumer
