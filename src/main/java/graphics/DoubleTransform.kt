/*
 * ChannelSource under this package's name.
 */
package graphics

typealias DoubleTransform = app.channel.ChannelSource
